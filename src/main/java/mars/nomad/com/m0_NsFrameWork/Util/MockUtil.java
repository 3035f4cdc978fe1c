/*
 * Builds a list of the requested length by calling the supplier once for each slot. If the
 * supplier throws, the error is logged and the items made so far are returned. A size of zero or
 * less gives an empty list.
 */
package mars.nomad.com.m0_NsFrameWork.Util;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Callback.NsFunction;
import mars.nomad.com.m0_logger.ErrorController;

public class MockUtil<T> {
    public List<T> getMockList(int size,NsFunction.GenericFunction<T> getOneMethod){
        List<T> list = new ArrayList<>();
        try {
            for (int i = 0; i < size; i++) {
                list.add(getOneMethod.onAction());
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return list;
    }
}
