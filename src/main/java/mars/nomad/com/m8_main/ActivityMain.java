/*
 * Five tab items are built, each given a callback that opens ActivityAddAlarm, and handed to the
 * pager adapter and the drawer fragment; changing page swaps the bar in frameLayoutTopBar. At
 * start the connection panel opens: mBleLeft enables Bluetooth and scans, the found names fill a
 * list, and each picked name goes to connectDevice, which gives it to a free side. Pump state
 * lives in the static BleConstants flags and addresses, which other code reads, together with the
 * two local connecting flags. dropPumps resets both, on reconnect and on destroy.
 */
package mars.nomad.com.m8_main;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.ActivityManager;
import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.RecyclerViewClickListener;
import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;
import mars.nomad.com.m0_NsFrameWork.View.AMainViewItem;
import mars.nomad.com.m0_NsFrameWork.View.BaseActivity;
import mars.nomad.com.m0_NsFrameWork.View.ITopbarView;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m22_ble.Constants.BleConstants;
import mars.nomad.com.m22_ble.Event.BleReceiveData;
import mars.nomad.com.m22_ble.Event.BleReloadData;
import mars.nomad.com.m22_ble.Event.BleSendData;
import mars.nomad.com.m22_ble.mvp.BleModule;
import mars.nomad.com.m29_cimilrecommon.Adapter.AdapterCimileBleList;
import mars.nomad.com.m29_cimilrecommon.View.LayoutCimileBleConnection;
import mars.nomad.com.m30_cimilremain.ComponentCimilreMain;
import mars.nomad.com.m31_cimilrelog.ComponentCimilreLog;
import mars.nomad.com.m32_cimilremassageup.ComponentCimilreMassageUp;
import mars.nomad.com.m33_cimilrealaram.ComponentCimilreAlarm;
import mars.nomad.com.m34_cimilremore.ComponentCimilreMore;
import mars.nomad.com.m8_main.Adapter.AdapterMainPager;
import mars.nomad.com.m8_main.Fragment.FragmentNavigation;

/**
 * Main screen: the five tabs in a pager with the current tab's top bar above it and the tab
 * buttons in the start drawer. It also joins the two pumps to the panels: one BleModule per side,
 * whose reports are posted as BleReceiveData and which write every BleSendData of their side.
 */
public class ActivityMain extends BaseActivity {

    private DrawerLayout drawerLayout;
    private FrameLayout frameLayoutTopBar;
    private FrameLayout frameLayoutNavigation;
    private ViewPager viewPager;
    private LayoutCimileBleConnection layoutBleConnection;

    private List<AMainViewItem> mViewItems = new ArrayList<>();
    private AdapterMainPager mAdapterPager;

    /**
     * Each module serves one side; connectDevice and sendData pick between them by side. mBleLeft
     * also runs the device scan in showBleList.
     */
    private BleModule mBleLeft;
    private BleModule mBleRight;
    /**
     * mDevices and mDeviceNames are parallel lists: index i in one matches index i in the other.
     * The row click relies on this when it removes both entries at the same index.
     */
    private List<BluetoothDevice> mDevices = new ArrayList<>();
    private List<String> mDeviceNames = new ArrayList<>();
    private AdapterCimileBleList mAdapterBleList;
    // A side whose pump was picked but has not answered yet; it counts as taken for the next pick.
    private boolean mLeftConnecting;
    private boolean mRightConnecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setEvent needs the views and pager adapter that initView creates. showBleList comes last
        // because it uses mBleLeft and layoutBleConnection, both set in initView.
        initView();
        setEvent();
        setStatusBarWrapper();
        showBleList();
    }

    @Override
    protected void initView() {
        try {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
            frameLayoutTopBar = (FrameLayout) findViewById(R.id.frameLayoutTopBar);
            frameLayoutNavigation = (FrameLayout) findViewById(R.id.frameLayoutNavigation);
            viewPager = (ViewPager) findViewById(R.id.viewPager);
            layoutBleConnection = (LayoutCimileBleConnection) findViewById(R.id.layoutBleConnection);

            // Tag order: the callback must be set before setItem, which hands it to the top bar.
            AMainViewItem[] items = {new ComponentCimilreMain(), new ComponentCimilreLog(),
                    new ComponentCimilreMassageUp(), new ComponentCimilreAlarm(), new ComponentCimilreMore()};
            for (AMainViewItem item : items) {
                item.setCallback(new ITopbarView.TopbarCallback() {
                    @Override
                    public void onClickMainFilter() {
                        // Every tab shares this callback, so whichever top bar calls
                        // onClickMainFilter opens the screen registered as "ActivityAddAlarm".
                        ActivityManager.goActivityWithoutExtra(getActivity(), null, null, false, "ActivityAddAlarm");
                    }
                });
                item.setItem(this);
                mViewItems.add(item);
            }

            mAdapterPager = new AdapterMainPager(getSupportFragmentManager(), mViewItems);
            // Every page stays alive, so the pump panels keep running and listening on other tabs.
            viewPager.setOffscreenPageLimit(mViewItems.size() - 1);
            viewPager.setAdapter(mAdapterPager);
            // The page listener is attached later, in setEvent, and is not called for the first
            // page set by the adapter, so page 0's bar is shown directly here.
            showTopBar(0);

            FragmentNavigation fragmentNavigation = new FragmentNavigation();
            fragmentNavigation.setmTabButtons(mViewItems, viewPager, drawerLayout, frameLayoutNavigation);
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayoutNavigation, fragmentNavigation).commit();

            // Both modules are created here, before showBleList and the event subscribers use
            // them.
            mBleLeft = new BleModule(this);
            mBleRight = new BleModule(this);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {
        try {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showTopBar(position);
                }
            });

            layoutBleConnection.setCallback(new CommonCallback.SingleActionCallback() {
                @Override
                public void onAction() {
                    // The panel's action only hides it; pumps already connected or connecting are
                    // left as they are.
                    layoutBleConnection.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Shows the page's top bar above the pager and lets it refresh its state.
     */
    private void showTopBar(int position) {
        try {
            ITopbarView topBar = mAdapterPager.getDataFromPosition(position).getTopBar();
            // Clearing first keeps a single bar in the frame. Re-adding a bar that is still a
            // child of the frame would throw.
            frameLayoutTopBar.removeAllViews();
            frameLayoutTopBar.addView(topBar);
            topBar.doTopbarAction();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Shows the connection panel and fills it with the names found in a 5 s scan.
     */
    private void showBleList() {
        try {
            layoutBleConnection.setVisibility(View.VISIBLE);
            mBleLeft.enableBlueTooth(new CommonCallback.SingleObjectCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    // The scan starts only once enableBlueTooth reports success and is limited to
                    // 5000 ms; the found devices arrive in this ListCallback.
                    mBleLeft.startScan(new Handler(), 5000, new CommonCallback.ListCallback<BluetoothDevice>() {
                        @Override
                        public void onSuccess(List<BluetoothDevice> devices) {
                            // Both lists are rebuilt from this scan in the same order, dropping
                            // earlier results and removals but keeping the index pairing.
                            mDevices = new ArrayList<>(devices);
                            mDeviceNames = new ArrayList<>();
                            for (BluetoothDevice device : mDevices) {
                                mDeviceNames.add(device.getName());
                            }
                            mAdapterBleList = new AdapterCimileBleList(getContext(), mDeviceNames, new RecyclerViewClickListener<String>() {
                                @Override
                                public void onItemClick(String name) {
                                    // The picked device leaves the list, as in ActivityBleSample, so
                                    // each row connects a different pump.
                                    int index = mDeviceNames.indexOf(name);
                                    mDeviceNames.remove(index);
                                    mAdapterBleList.nsNotifyItemRemoved(index);
                                    // The device removed from mDevices is the one passed on, so
                                    // the row and the connected device always match.
                                    connectDevice(mDevices.remove(index));
                                }
                            });
                            layoutBleConnection.setAdapter(mAdapterBleList);
                        }

                        @Override
                        public void onFailed(String message) {
                            ErrorController.showMessage(message);
                        }
                    });
                }

                @Override
                public void onFailed(String message) {
                    ErrorController.showMessage(message);
                }
            });
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Connects the device to the first side neither connected nor connecting, the left one first.
     */
    private void connectDevice(final BluetoothDevice device) {
        try {
            // A side counts as taken while its BleConstants flag says connected or its local flag
            // says connecting. Example: left connected and right idle gives leftTaken true while
            // the right is free, so isLeft is false and the device goes right. With both sides
            // taken the method returns, and the device has already left the list.
            boolean leftTaken = BleConstants.IS_CONNECTION || mLeftConnecting;
            if (leftTaken && (BleConstants.IS_CONNECTION2 || mRightConnecting)) {
                return;
            }
            final boolean isLeft = !leftTaken;
            // The connecting flag is set before the asynchronous steps, so a second pick made
            // before this one answers is sent to the other side.
            setConnecting(isLeft, true);
            final int type = isLeft ? BleReceiveData.TYPE_LEFT : BleReceiveData.TYPE_RIGHT;
            final BleModule module = isLeft ? mBleLeft : mBleRight;

            layoutBleConnection.startLoading();
            // enableBlueTooth gives the module its adapter, which connect needs.
            module.enableBlueTooth(new CommonCallback.SingleObjectCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    // connect takes two callbacks. The first reports the link, and the second
                    // delivers each report's bytes, with its onFailed treated as the pump
                    // dropping.
                    module.connect(device.getAddress(), new CommonCallback.SingleObjectCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean connected) {
                            // The flags and views are changed on the main thread, whichever thread
                            // the module calls back on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setConnecting(isLeft, false);
                                    if (isLeft) {
                                        // The left pump uses IS_CONNECTION and ADDRESS, and the
                                        // right uses IS_CONNECTION2 and ADDRESS2.
                                        BleConstants.IS_CONNECTION = true;
                                        BleConstants.ADDRESS = device.getAddress();
                                    } else {
                                        BleConstants.IS_CONNECTION2 = true;
                                        BleConstants.ADDRESS2 = device.getAddress();
                                    }
                                    layoutBleConnection.stopLoading();
                                    // One event tagged with this side's type is posted after each
                                    // successful connect.
                                    EventPoster.post(new BleReceiveData(type, BleReceiveData.U_MODE, false));
                                }
                            });
                        }

                        @Override
                        public void onFailed(String message) {
                        }
                    }, new CommonCallback.SingleObjectCallback<byte[]>() {
                        @Override
                        public void onSuccess(byte[] bytes) {
                            // Each report is posted straight from the callback thread with its
                            // side type, without switching to the main thread.
                            EventPoster.post(new BleReceiveData(type, bytes));
                        }

                        @Override
                        public void onFailed(String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The flag goes first: the panels ignore a disconnect while it
                                    // says connected.
                                    setConnecting(isLeft, false);
                                    if (isLeft) {
                                        BleConstants.IS_CONNECTION = false;
                                    } else {
                                        BleConstants.IS_CONNECTION2 = false;
                                    }
                                    layoutBleConnection.stopLoading();
                                    EventPoster.post(new BleReceiveData(type));
                                }
                            });
                        }
                    });
                }

                @Override
                public void onFailed(String message) {
                    // When enabling fails, only the connecting flag and the spinner are reset. The
                    // device has already left the list, so trying it again takes a new scan
                    // through reloadData.
                    setConnecting(isLeft, false);
                    layoutBleConnection.stopLoading();
                }
            });
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Only the local flags are set here; the callbacks set the BleConstants flags.
     */
    private void setConnecting(boolean isLeft, boolean connecting) {
        if (isLeft) {
            mLeftConnecting = connecting;
        } else {
            mRightConnecting = connecting;
        }
    }

    @Subscribe
    public void sendData(BleSendData event) {
        try {
            (event.type == BleReceiveData.TYPE_LEFT ? mBleLeft : mBleRight).writeLedCharacteristic(event.data);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * The top bar's reconnect: drops both pumps and lists the devices again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(BleReloadData event) {
        try {
            // The pumps are dropped before the list is shown, so both sides are free when new
            // devices are picked.
            dropPumps();
            showBleList();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Disconnects both pumps and clears the connection flags and addresses.
     */
    private void dropPumps() {
        mBleLeft.onDestroy();
        mBleRight.onDestroy();
        // The two flags are then set false explicitly, whatever initData leaves them as.
        BleConstants.initData();
        BleConstants.IS_CONNECTION = false;
        BleConstants.IS_CONNECTION2 = false;
        // The local flags are cleared too; otherwise a side still marked as connecting would
        // refuse the next pick.
        mLeftConnecting = false;
        mRightConnecting = false;
    }

    @Override
    public void onBackPressed() {
        try {
            if (drawerLayout.isDrawerOpen(frameLayoutNavigation)) {
                drawerLayout.closeDrawer(frameLayoutNavigation);
            } else if (!mAdapterPager.getDataFromPosition(viewPager.getCurrentItem()).getFragment().onBackPressed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The catch keeps a failure while dropping the pumps from skipping super.onDestroy.
            dropPumps();
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        super.onDestroy();
    }
}
