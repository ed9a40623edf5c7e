package tamilnadu.velaivaippuseithigal.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class apputilities {
    //variable to store context of the activity
    private Context mContext;

    //constructor of this class with the current context of the activity
    public apputilities(Context mContext){
        this.mContext = mContext;
    }

    //check method returns true/false depending on the current network connection
    public boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        //getting the listof connection available on the device
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();

        //iterating through the list to get the Connection Name
        for (NetworkInfo ni : netInfo) {
            // Type names are compared case-insensitively. Network types other than WIFI and MOBILE
            // are never counted, so a device connected only through another type gets false.
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))

                //checking if there is available Wi-fi connection
                if (ni.isConnected())
                    haveConnectedWifi = true;

            //checking if this is a mobile network
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))

                //checking if there is available Mobile network connection
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        // True if either Wi-Fi or mobile reports connected. This reflects the link state only, not
        // whether a server is actually reachable.
        return haveConnectedWifi || haveConnectedMobile;
    }
}
