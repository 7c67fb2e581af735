package com.norrilio.gevx2016;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.activity.event.EventContainerPasscodeActivity;

import org.junit.Test;

public class StartUpTest extends AppTest {

    @Test
    public void firstStartRoutesToEventPasscode() {
        launch(SplashScreenActivity.class, new Intent());
        settle(2000);
        Activity next = follow();
        assertEquals(EventContainerPasscodeActivity.class, next.getClass());
    }
}
