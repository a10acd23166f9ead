// Stand-in for the Pushe push-notification service, which is not served here: it registers
// nothing and receives no notifications, so that the start screen's call runs.
package co.ronash.pushe;

import android.content.Context;

public class Pushe {

    /**
     * Both arguments are ignored here; the library reads showDialog to decide whether it may show
     * a dialog.
     */
    public static void initialize(Context context, boolean showDialog) {
    }
}
