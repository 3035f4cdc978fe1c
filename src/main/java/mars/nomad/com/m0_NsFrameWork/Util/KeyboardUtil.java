/*
 * Hides the soft keyboard by asking the InputMethodManager to close input for the window that the
 * given EditText is attached to.
 */
package mars.nomad.com.m0_NsFrameWork.Util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    public static void HideKeyBoard(Context context,EditText editText){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
