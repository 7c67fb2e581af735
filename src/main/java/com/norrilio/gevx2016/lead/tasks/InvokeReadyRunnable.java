/*
 * Runnable whose run calls onSuccess on a DeleteCallback and nothing else, so success is reported
 * on the thread that executes it.
 */
package com.norrilio.gevx2016.lead.tasks;

class InvokeReadyRunnable
        implements Runnable
{

    InvokeReadyRunnable(
            final LeadsRepository leadsRepository,
            final LeadsDataSource.DeleteCallback callback)
    {
        owner = leadsRepository;
        this.callback = callback;
    }

    @Override
    public void run() { callback.onSuccess(); }

    final LeadsRepository owner;

    final LeadsDataSource.DeleteCallback callback;
}
