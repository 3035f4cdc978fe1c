/*
 * The main screen fragment holds two pump views, one set to the left side and one to the right,
 * together with a wait overlay. Subscriber methods receive BLE events on the main thread. Receive
 * data whose mode is U or A goes to both pump views. Play events with mode M drive the overlay and
 * the pumps' play state. Reload events reset both pumps. Every failure inside a handler is logged
 * and swallowed, so the views keep their previous state.
 */
package mars.nomad.com.m30_cimilremain;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import mars.nomad.com.m0_NsFrameWork.View.BaseMainFragment;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Constants.BleConstants;
import mars.nomad.com.m22_ble.Event.BlePlayData;
import mars.nomad.com.m22_ble.Event.BleReceiveData;
import mars.nomad.com.m22_ble.Event.BleReloadData;
import mars.nomad.com.m30_cimilremain.View.LayoutUPump;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentCimilreMain  extends BaseMainFragment {

    private RelativeLayout relativeLayoutWait;
    private LayoutUPump layoutPump1;
    private LayoutUPump layoutPump2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cimilre_main, container, false);
        initView(view);
        setEvent();
        return view;
    }

    @Override
    protected void initView(View root) {

        try {
            relativeLayoutWait = (RelativeLayout) root.findViewById(R.id.relativeLayoutWait);
            layoutPump1 = (LayoutUPump) root.findViewById(R.id.layoutPump1);
            layoutPump2 = (LayoutUPump) root.findViewById(R.id.layoutPump2);

            // Every event handler below calls both views in the same way, so the side type set
            // here is the only difference between them.
            layoutPump1.setType(BleReceiveData.TYPE_LEFT);
            layoutPump1.setActivity(getActivity());
            layoutPump2.setType(BleReceiveData.TYPE_RIGHT);
            layoutPump2.setActivity(getActivity());

        } catch(Exception e){
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {

    }

    @Override
    public void refreshUI() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(BleReceiveData data) {

        try {
            // Modes are compared without regard to case, and any other mode is ignored. A null
            // mode throws, and the exception is only logged.
            if(data.getMode().equalsIgnoreCase("U") || data.getMode().equalsIgnoreCase("A")){
                layoutPump1.receivedata(data);
                layoutPump2.receivedata(data);
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePlayData(BlePlayData data) {

        try {
            if("M".equals(data.mode)) {

                if (data.isPlay) {
                    // Starting play shows the overlay at once and puts both pumps into play state,
                    // without checking the BleConstants flags.
                    relativeLayoutWait.setVisibility(View.VISIBLE);
                    layoutPump1.receivePlayData(true);
                    layoutPump2.receivePlayData(true);
                } else {
                    // keep the wait overlay while either side is still playing
                    if(BleConstants.isPlayM_Left == false && BleConstants.isPlayM_Right == false) {
                        // Both pumps leave play state only when both flags are false. For example,
                        // a stop event that arrives while isPlayM_Right is still true keeps the
                        // overlay and does not notify either pump.
                        relativeLayoutWait.setVisibility(View.GONE);
                        layoutPump1.receivePlayData(false);
                        layoutPump2.receivePlayData(false);
                    }else{
                        relativeLayoutWait.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReloadData(BleReloadData data) {
        try {
            // A reload resets both pumps whatever the mode or play state, and it leaves the wait
            // overlay as it was.
            layoutPump1.setInit();
            layoutPump2.setInit();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
