/*
 * Returns the current wall-clock time as whole seconds since the Unix epoch, dropping the
 * millisecond remainder.
 */
package wwc.jp.token.wallet.Utils;

import java.util.Calendar;

public class CheckTimeStamp {

    public static long GetTimeStamp() {
        Calendar time = Calendar.getInstance();
        return time.getTimeInMillis() / 1000;
    }
}
