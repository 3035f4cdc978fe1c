/*
 * Declares an empty PushUtil class with no fields or methods.
 */
package mars.nomad.com.m0_NsFrameWork.Push;

public class PushUtil {
}
