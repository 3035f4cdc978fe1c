/*
 * Builds the tab list inside the navigation drawer. A caller first passes the main view items, the
 * pager, the drawer and the drawer frame through setmTabButtons. onCreateView then inflates the
 * layout, binds the button container and creates one ViewTabButtons per item, using that item's
 * drawable and tag. Tapping a button moves the pager to that button's index and closes the drawer.
 */
package mars.nomad.com.m8_main.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.View.AMainViewItem;
import mars.nomad.com.m0_NsFrameWork.View.BaseFragment;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m8_main.R;
import mars.nomad.com.m8_main.View.ViewTabButtons;

/**
 * 네비게이션 화면
 *
 */

public class FragmentNavigation extends BaseFragment {

    private LinearLayout linearLayoutContents;
    /**
     * Empty by default, so if setmTabButtons has not run before onCreateView, no buttons are made.
     */
    private List<AMainViewItem> mViewItem = new ArrayList<>();
    /**
     * Filled in the same order as mViewItem, so a button's index equals its item's page position
     * in the pager.
     */
    private List<ViewTabButtons> mTabButtons  = new ArrayList<>();
    private ViewPager viewPager;
    private DrawerLayout drawerLayout;
    private FrameLayout framelayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);

        initView(view);
        setEvent();
        // Must come after initView, because loadComponent adds buttons to linearLayoutContents.
        loadComponent();

        return view;
    }

    @Override
    protected void initView(View view) {
        linearLayoutContents = (LinearLayout) view.findViewById(R.id.linearLayoutContent);
    }

    @Override
    protected void setEvent() {

    }

    private void loadComponent(){

        // 탭 버튼 생성
        for(AMainViewItem netComponent : mViewItem){
            ViewTabButtons viewTabButtons = new ViewTabButtons(getContext());
            viewTabButtons.initValue(netComponent.getTabButtonDrawable(), 0, netComponent.getTag());
            viewTabButtons.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTabButtons.add(viewTabButtons);
            // Buttons are appended in item order, so the drawer lists tabs in page order.
            linearLayoutContents.addView(viewTabButtons);
        }


        // 버튼 이벤트 주입
        for(final ViewTabButtons mTabButton : mTabButtons){
            mTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // The index is looked up at click time. For example, the third button
                        // gives 2, which selects the third page.
                        int pos = mTabButtons.indexOf(mTabButton);
                        // Without a pager the tap does nothing. The drawer and frame are only used
                        // when a pager is set, and an exception from them is reported below.
                        if(viewPager!=null){
                            viewPager.setCurrentItem(pos);
                            drawerLayout.closeDrawer(framelayout);
                        }

                    } catch (Exception e){
                        ErrorController.showError(e);
                    }
                }
            });
        }

    }

    /**
     * Must run before onCreateView, since mViewItem is read only while loadComponent builds the
     * buttons.
     */
    public void setmTabButtons(List<AMainViewItem> mViewItem, ViewPager viewPager, DrawerLayout drawerLayout, FrameLayout framelayout) {
        this.mViewItem = mViewItem;
        this.viewPager = viewPager;
        this.drawerLayout = drawerLayout;
        this.framelayout = framelayout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
