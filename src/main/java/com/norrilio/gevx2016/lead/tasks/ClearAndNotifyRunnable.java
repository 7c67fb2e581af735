/*
 * Runnable that deletes every lead in the repository's database and then reports completion
 * through the repository.
 */
package com.norrilio.gevx2016.lead.tasks;

class ClearAndNotifyRunnable
        implements Runnable
{

    ClearAndNotifyRunnable(
            final LeadsRepository leadsRepository,
            final LeadsDataSource.SimpleDoneCallback callback)
    {
        owner = leadsRepository;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        owner.database.leadsDao().deleteAll();

        // This runs only after deleteAll returns, so the callback never fires before the table is
        // emptied.
        owner.notifyDone(callback);
    }

    final LeadsRepository owner;

    final LeadsDataSource.SimpleDoneCallback callback;

}
