/*
 * Shows the user's side menu. At the top is a profile header with photo, nickname, three bean
 * counts and an age/gender label. Below it are rows that open other screens by activity name, or
 * open pages under RetrofitSender2.BASE_URL in the common web view. onCreateView inflates the
 * layout, binds every view and attaches listeners. The header is filled in onResume through
 * setInitialData and showUserInfo, from the stored user read by MyInfoDb.getMe, so it is redrawn
 * each time the fragment resumes. Some rows wrap their action in SingleClickListener; others use a
 * plain OnClickListener.
 */
package mars.nomad.com.m8_main.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mars.nomad.com.m0_NsFrameWork.ActivityManager;
import mars.nomad.com.m0_NsFrameWork.ActivityManagerCommon;
import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Callback.SingleClickListener;
import mars.nomad.com.m0_NsFrameWork.Util.NSDate;
import mars.nomad.com.m0_NsFrameWork.Util.StringChecker;
import mars.nomad.com.m0_NsFrameWork.Util.StringProcesser;
import mars.nomad.com.m0_NsFrameWork.View.BaseFragment;
import mars.nomad.com.m0_database.LoginUserDataModel;
import mars.nomad.com.m0_database.MyInfoDb;
import mars.nomad.com.m0_http.RetrofitSender2;
import mars.nomad.com.m0_imageloader.ImageLoader;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m8_main.R;

/**
 * 네비게이션 화면
 */

public class FragmentZzimNav extends BaseFragment{


    private RelativeLayout relativeLayoutSetting, relativeLayoutFAQ, relativeLayoutCsCenter;
    private RelativeLayout relativeLayoutRecommendFriend, relativeLayoutNotice, relativeLayoutBlock;
    private RelativeLayout relativeLayoutTranslateBean, relativeLayoutBeanMarket;
    private ImageView imageViewMyProfileManage, imageViewMyBeanUsage, imageViewNavProfile;
    private TextView textViewYellowBean, textViewGreenBean, textViewRedBean;
    private TextView textViewNavUserAgeGender, textViewNavUserName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zzim_nav, container, false);
        initView(view);
        setEvent();
        return view;
    }

    @Override
    protected void initView(View view) {
        try {
            relativeLayoutSetting = (RelativeLayout) view.findViewById(R.id.relativeLayoutSetting);
            relativeLayoutFAQ = (RelativeLayout) view.findViewById(R.id.relativeLayoutFAQ);
            relativeLayoutCsCenter = (RelativeLayout) view.findViewById(R.id.relativeLayoutCsCenter);
            relativeLayoutRecommendFriend = (RelativeLayout) view.findViewById(R.id.relativeLayoutRecommendFriend);
            relativeLayoutNotice = (RelativeLayout) view.findViewById(R.id.relativeLayoutNotice);
            relativeLayoutBlock = (RelativeLayout) view.findViewById(R.id.relativeLayoutBlock);
            relativeLayoutTranslateBean = (RelativeLayout) view.findViewById(R.id.relativeLayoutTranslateBean);
            relativeLayoutBeanMarket = (RelativeLayout) view.findViewById(R.id.relativeLayoutBeanMarket);
            imageViewMyProfileManage = (ImageView) view.findViewById(R.id.imageViewMyProfileManage);
            imageViewMyBeanUsage = (ImageView) view.findViewById(R.id.imageViewMyBeanUsage);
            textViewYellowBean = (TextView) view.findViewById(R.id.textViewYellowBean);
            textViewGreenBean = (TextView) view.findViewById(R.id.textViewGreenBean);
            textViewRedBean = (TextView) view.findViewById(R.id.textViewRedBean);
            textViewNavUserAgeGender = (TextView) view.findViewById(R.id.textViewNavUserAgeGender);
            textViewNavUserName = (TextView) view.findViewById(R.id.textViewNavUserName);
            imageViewNavProfile = (ImageView) view.findViewById(R.id.imageViewNavProfile);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    protected void setEvent() {
        try {
            // SingleClickListener takes a SingleActionCallback, and its onAction holds the
            // navigation call.
            imageViewMyBeanUsage.setOnClickListener(new SingleClickListener(new CommonCallback.SingleActionCallback() {
                @Override
                public void onAction() {
                    ActivityManager.goActivityWithoutExtra(getActivity(), null, null, true, "ActivityCongUsage");
                }
            }));

            imageViewMyProfileManage.setOnClickListener(new SingleClickListener(new CommonCallback.SingleActionCallback() {
                @Override
                public void onAction() {
                    // Only this row passes "mars.com.modify" as the third argument; the other rows
                    // pass null.
                    ActivityManager.goActivityWithoutExtra(getActivity(), null, "mars.com.modify", true, "ActivityJoinProgress2");
                }
            }));

            relativeLayoutBeanMarket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.goActivityWithoutExtra(getActivity(), null, null, true, "ActivityBuyCong");
                }
            });

            relativeLayoutTranslateBean.setOnClickListener(new SingleClickListener(new CommonCallback.SingleActionCallback() {
                @Override
                public void onAction() {
                    ActivityManager.goActivityWithoutExtra(getActivity(), null, null, true, "ActivityCongExchange");
                }
            }));

            relativeLayoutBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.goActivityWithoutExtra(getActivity(), null, null, true, "ActivityBlock");
                }
            });

            relativeLayoutNotice.setOnClickListener(new SingleClickListener(new CommonCallback.SingleActionCallback() {
                @Override
                public void onAction() {
                    // Passes the notice-list page path and its title to the shared web view
                    // screen.
                    ActivityManagerCommon.goActivityCommonWebView(getActivity(), RetrofitSender2.BASE_URL  +"/m/service/notice/notice_list",  "공지사항");
                }
            }));

            relativeLayoutRecommendFriend.setOnClickListener(new SingleClickListener(new CommonCallback.SingleActionCallback() {
                @Override
                public void onAction() {

                }
            }));

            relativeLayoutCsCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user id is read from MyInfoDb when the row is tapped, not when the
                    // listener is set, and is appended as the userId query parameter.
                    ActivityManagerCommon.goActivityCommonWebView(getActivity(), RetrofitSender2.BASE_URL + "/m/service/board/qna_edit?userId=" + MyInfoDb.getUserId(), "문의하기");
                }
            });

            relativeLayoutFAQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManagerCommon.goActivityCommonWebView(getActivity(), RetrofitSender2.BASE_URL + "/m/service/board/faq_list?category=0", "FAQ");
                }
            });

            relativeLayoutSetting.setOnClickListener(new SingleClickListener(new CommonCallback.SingleActionCallback() {
                @Override
                public void onAction() {
                    ActivityManager.goActivityWithoutExtra(getActivity(), null, null, true, "ActivityZcSetting");
                }
            }));
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    public void onResume() {
        // Calls super.onResume first. setInitialData then redraws the header, so changes to the
        // stored user show up each time the fragment resumes.
        super.onResume();
        try{
            setInitialData();
        } catch (Exception e ){
            ErrorController.showError(e);
        }
    }

    private void showUserInfo() {
        try {
            // 프로필 및 이름 설정
            LoginUserDataModel loginUserDataModel = MyInfoDb.getMe();
            // With no stored user, the header keeps whatever the layout or an earlier resume
            // showed.
            if(loginUserDataModel != null) {
                // 프로필 로드
                ImageLoader.loadImageWithDefault(getContext(), imageViewNavProfile, RetrofitSender2.BASE_URL + "/", loginUserDataModel.getImg_thumb());
                // 닉네임 로드
                textViewNavUserName.setText(loginUserDataModel.getNick_name());
                // 보유 콩 개수 로드
                textViewRedBean.setText(StringProcesser.getFormattedNumber(loginUserDataModel.getRed_cong()));
                // The bean fields map to the views as follows: red to red, blue to green, and gold
                // to yellow.
                textViewGreenBean.setText(StringProcesser.getFormattedNumber(loginUserDataModel.getBlue_cong()));
                textViewYellowBean.setText(StringProcesser.getFormattedNumber(loginUserDataModel.getGold_cong()));

                // Builds the label "(" + age or 알수없음 + "/" + gender + ")". For example, if getAge
                // returns "30" and the gender is "M", the label is "(30/남자)".
                String birth = "(";
                if(StringChecker.isStringNotNull(loginUserDataModel.getBirth_day())) {
                    try {
                        // birth_day is parsed with NSDate.dateFormatDate. If parsing or getAge
                        // throws, the error is reported and birth stays "(" with no "/", so a male
                        // user's label becomes "(남자)".
                        String result = NSDate.getAge(NSDate.dateFormatDate.parse(loginUserDataModel.getBirth_day()));
                        // When isStringNotNull rejects the age result, 알수없음 takes its place.
                        if(StringChecker.isStringNotNull(result)) {
                            birth = birth + result + "/";
                        } else {
                            birth = birth + "알수없음" + "/";
                        }
                    } catch(Exception e) {
                        ErrorController.showError(e);
                    }
                } else {
                    birth = birth +  "알수없음" + "/";
                }
                // 성별
                String gender = "";
                if(StringChecker.isStringNotNull(loginUserDataModel.getGender())) {
                    // Only "M", in any case, gives 남자. Any other value that passes
                    // isStringNotNull, such as "F", gives 여자.
                    if(loginUserDataModel.getGender().equalsIgnoreCase("M")) {
                        gender = "남자" + ")";
                    } else {
                        gender = "여자" + ")";
                    }
                } else {
                    gender = "알수없음"+ ")";
                }

                String resultAccount =  birth  + gender ;

                textViewNavUserAgeGender.setText(resultAccount);
            }


        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    /**
     * Only delegates to showUserInfo; onResume calls it inside its own try block.
     */
    private void setInitialData() {
        showUserInfo();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
