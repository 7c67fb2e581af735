/*
 * Runs the host's pendingAction, reading the field when run is called rather than when the
 * runnable is built.
 */
package com.norrilio.gevx2016.aws;

class HostActionRunnable implements Runnable {
  final AWSBaseActivity host;

  HostActionRunnable(AWSBaseActivity host) {
    this.host = host;
  }

  @Override
  public void run() {
    host.pendingAction.execute();
  }
}
