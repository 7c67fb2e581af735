/*
 * Runnable whose only work is calling onDone on the given callback, so completion is signalled on
 * whatever thread executes it.
 */
package com.norrilio.gevx2016.lead.tasks;

class InvokeActionRunnable
        implements Runnable
{

    InvokeActionRunnable(
            final LeadsRepository leadsRepository,
            final LeadsDataSource.SimpleDoneCallback callback)
    {
        this.owner = leadsRepository;
        this.callback = callback;
    }

    @Override
    public void run() { callback.onDone(); }

    final LeadsRepository owner;

    final LeadsDataSource.SimpleDoneCallback callback;
}
