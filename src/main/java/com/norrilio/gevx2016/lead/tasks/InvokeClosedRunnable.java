/*
 * Runnable whose run calls onDone on a DoneCallback and nothing else, delivering the signal on the
 * thread that executes it.
 */
package com.norrilio.gevx2016.lead.tasks;

class InvokeClosedRunnable
        implements Runnable
{

    InvokeClosedRunnable(
            final LeadsRepository leadsRepository,
            final LeadsDataSource.DoneCallback callback)
    {
        owner = leadsRepository;
        this.callback = callback;
    }

    @Override
    public void run() { callback.onDone(); }

    final LeadsRepository owner;

    final LeadsDataSource.DoneCallback callback;
}
