/*
 * Fragment for the massage screen that drives two pump views, one for the left side and one for
 * the right, from three option buttons and from BLE events. A button tap marks only itself as
 * selected and hands one constructed BleReceiveData to both pumps, the same path that incoming BLE
 * data takes through receiveData. Play events show or hide a wait overlay and tell both pumps, and
 * a reload event resets them. The subscribe methods run on the main thread, so they can touch
 * views directly.
 */
package mars.nomad.com.m32_cimilremassageup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Util.BehaviorUtil;
import mars.nomad.com.m0_NsFrameWork.View.BaseMainFragment;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Constants.BleConstants;
import mars.nomad.com.m22_ble.Event.BlePlayData;
import mars.nomad.com.m22_ble.Event.BleReceiveData;
import mars.nomad.com.m22_ble.Event.BleReloadData;
import mars.nomad.com.m32_cimilremassageup.View.LayoutMPump;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentCimilreMassageUp extends BaseMainFragment {

    private RelativeLayout relativeLayoutWait;
    private ImageView imageViewCpm10;
    private ImageView imageViewCpm15;
    private ImageView imageViewCpm20;
    /**
     * Filled in the order 20, 15, 10, so index 0 is the Cpm20 button; the loop in setEvent takes
     * its captured positions from this order.
     */
    private List<View> mBtnList = new ArrayList<>();
    private LayoutMPump layoutPumpMUp1, layoutPumpMUp2;


    /**
     * initView must run before setEvent, which reads the button fields and mBtnList that initView
     * fills.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cimilre_massage_up, container, false);

        initView(view);
        setEvent();
        return view;
    }

    @Override
    protected void initView(View view) {
        try {
            relativeLayoutWait = view.findViewById(R.id.relativeLayoutWait);
            imageViewCpm10 = view.findViewById(R.id.imageViewCpm10);
            // The 10 button starts selected, the same state its own click handler sets, but no
            // event is sent to the pumps for this initial state.
            imageViewCpm10.setSelected(true);
            imageViewCpm15 = view.findViewById(R.id.imageViewCpm15);
            imageViewCpm20 = view.findViewById(R.id.imageViewCpm20);
            layoutPumpMUp1 = view.findViewById(R.id.layoutPumpMUp1);
            layoutPumpMUp2 = view.findViewById(R.id.layoutPumpMUP2);

            mBtnList.add(imageViewCpm20);
            mBtnList.add(imageViewCpm15);
            mBtnList.add(imageViewCpm10);

            // Each pump gets the activity and its side, left for the first and right for the
            // second, and both then receive the same events from this fragment.
            layoutPumpMUp1.setActivity(getActivity());
            layoutPumpMUp1.setType(BleReceiveData.TYPE_LEFT);
            layoutPumpMUp2.setActivity(getActivity());
            layoutPumpMUp2.setType(BleReceiveData.TYPE_RIGHT);

        } catch (Exception e) {ErrorController.showError(e);}
    }

    @Override
    protected void setEvent() {
        try {
            for (final View view : mBtnList) {
                // indexOf finds the button's position once, and this final copy is what the click
                // listener captures.
                final int pos = mBtnList.indexOf(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BehaviorUtil.setViewSelected(mBtnList, pos);
                    }
                });
            }

            // the listeners below replace the ones set in the loop above
            imageViewCpm10.setOnClickListener(new View.OnClickListener() {
                // Each of the three handlers sets its own button selected and the other two
                // cleared, then passes a new event with fixed values to both pumps, the left one
                // first.
                @Override
                public void onClick(View v) {
                    BleReceiveData event = new BleReceiveData(1, 0);
                    imageViewCpm10.setSelected(true);
                    imageViewCpm15.setSelected(false);
                    imageViewCpm20.setSelected(false);
                    layoutPumpMUp1.receivedata(event);
                    layoutPumpMUp2.receivedata(event);
                }
            });
            imageViewCpm15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BleReceiveData event = new BleReceiveData(1, 5);
                    imageViewCpm10.setSelected(false);
                    imageViewCpm15.setSelected(true);
                    imageViewCpm20.setSelected(false);
                    layoutPumpMUp1.receivedata(event);
                    layoutPumpMUp2.receivedata(event);


                }
            });
            imageViewCpm20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BleReceiveData event = new BleReceiveData(2, 0);
                    imageViewCpm10.setSelected(false);
                    imageViewCpm15.setSelected(false);
                    imageViewCpm20.setSelected(true);

                    layoutPumpMUp1.receivedata(event);
                    layoutPumpMUp2.receivedata(event);
                }
            });


        } catch (Exception e) {ErrorController.showError(e);}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(BleReceiveData event) {
        try {
            // Mode "U", "M" or "A" events reach the pump views: connection reports and pumping
            // frames come as U, the pump's massage frames as M.
            if (event.getMode().equalsIgnoreCase("U") || event.getMode().equalsIgnoreCase("M")
                    || event.getMode().equalsIgnoreCase("A")) {
                // Both pumps get every event with a matching mode, including A. A null mode throws
                // inside the try and the event is dropped.
                layoutPumpMUp1.receivedata(event);
                layoutPumpMUp2.receivedata(event);
            }
        } catch (Exception e) {ErrorController.showError(e);}
    }

    /**
     * Only mode U play events matter here, and putting the constant first in equals lets a null
     * mode fall through. Starting play always shows the overlay. Stopping hides it only when
     * neither the left nor the right U flag in BleConstants is still set, so one side still
     * running keeps the overlay and both pumps in play state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePlayData(BlePlayData event) {
        try {
            if ("U".equals(event.mode)) {
                if (event.isPlay) {
                    relativeLayoutWait.setVisibility(View.VISIBLE);
                    layoutPumpMUp1.receivePlayData(true);
                    layoutPumpMUp2.receivePlayData(true);
                } else {
                    if (!BleConstants.isPlayU_Left && !BleConstants.isPlayU_Right) {
                        relativeLayoutWait.setVisibility(View.GONE);
                        layoutPumpMUp1.receivePlayData(false);
                        layoutPumpMUp2.receivePlayData(false);
                    }
                }
            }
        } catch (Exception e) {ErrorController.showError(e);}
    }

    /**
     * Resets both pumps to their initial state whenever a reload event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReloadData(BleReloadData event) {
        try {
            layoutPumpMUp1.setInit();
            layoutPumpMUp2.setInit();
        } catch (Exception e) {ErrorController.showError(e);}
    }




    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void refreshUI() {
    }
}
