/*
 * Runnable that, when run, shows a fixed toast through ToastUtils.
 */
package app.speedtest;

import app.util.ToastUtils;

public final class ClockInSuccessTask implements Runnable {
    @Override
    public final void run() {
        ToastUtils.show("打卡成功");
    }
}
