/*
 * Debounces bursts of commands. Each addCommand pushes onto a stack, bumps a counter and schedules
 * a 10 ms check. When no newer command has arrived by then, runCommand pops the newest entry and
 * clears the older ones, but only if a module was supplied.
 */
package mars.nomad.com.m22_ble.Util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

import mars.nomad.com.m22_ble.mvp.BleModule;

public class DelayedCommandStack {
    private Stack<Command> commandStack;
    private Context mContext;
    private AtomicInteger count;
    private BleModule mModule;

    public enum COMMAND_TYPE {
        brightness, coolWarm
    }

    private String mType = "";

    public DelayedCommandStack(BleModule mModule, Context mContext, String type) {
        this.mContext = mContext;
        this.commandStack = new Stack<>();
        this.count = new AtomicInteger(0);
        this.mType = type;
        this.mModule = mModule;
    }

    public void addCommand(Command info) {
        commandStack.push(info);
        // Each call takes a unique ticket. With quick calls holding tickets 1, 2 and 3, only
        // ticket 3's check still matches the counter.
        final int temp = this.count.incrementAndGet();
        // only the most recent command within the delay is run
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if(count.get() == temp) {
                    runCommand();
                }
            }

        }, 10L);
    }

    private void runCommand() {
        Log.e("Test", "[DelayedCommandStack] Run command called");

        if(commandStack != null && commandStack.size() > 0) {
            if(mModule != null) {
                Command info = commandStack.pop();
                commandStack.clear();
            }
        }
    }
}
