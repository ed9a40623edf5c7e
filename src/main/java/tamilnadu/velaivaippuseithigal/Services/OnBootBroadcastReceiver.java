/*
 * On any broadcast it receives, starts MyFirebaseMessagingService through an explicit intent.
 * setClass fixes the target, so the action string set on the intent does not choose the service.
 */
package tamilnadu.velaivaippuseithigal.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnBootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent("com.nsg.TamilCurrentAffairsAndJobs");
        serviceIntent.setClass(context, MyFirebaseMessagingService.class);
        context.startService(serviceIntent);
    }
}
