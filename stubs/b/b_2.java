/* Stand-in for the activity library's permission-request contract: grant results to a Boolean. */
package b;

import android.content.pm.PackageManager;

public final class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    public Boolean a(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
