package com.norrilio.gevx2016.fragment.host;

import com.norrilio.gevx2016.model.Person;

/**
 * Host of the chat screen: slides the chat person header in and out of its toolbar.
 */
public interface ChatHostActivity {
    void slideInChat();

    void slideOutChat();

    void setChatPerson(Person person);
}
