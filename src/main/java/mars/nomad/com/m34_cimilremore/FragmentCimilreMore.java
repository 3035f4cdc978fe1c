/*
 * Shows the more menu: a toggle that switches the stored volume unit between "ML" and "OZ", two
 * rows that open web pages through a web intent, and a row that opens the version-info screen.
 * onCreateView inflates the layout, then initView binds the views, setEvent attaches listeners,
 * and setInitialValue makes the toggle match the first settings row. This order matters because
 * setEvent and setInitialValue use the fields that initView fills. A toggle tap saves the settings
 * row and posts a CimilreConvertUnitEvent; when this fragment receives that event, it re-reads the
 * toggle state from storage.
 */
package mars.nomad.com.m34_cimilremore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mars.nomad.com.m0_NsFrameWork.ActivityManager;
import mars.nomad.com.m0_NsFrameWork.Callback.CommonCallback;
import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;
import mars.nomad.com.m0_NsFrameWork.Util.NsIntentUtil;
import mars.nomad.com.m0_NsFrameWork.View.BaseMainFragment;
import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;
import mars.nomad.com.m29_cimilrecommon.Event.CimilreConvertUnitEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 더보기 메뉴 화면
 */
public class FragmentCimilreMore extends BaseMainFragment{

	/**
	 * A selected toggle stands for "OZ" and an unselected one for "ML". The click handler and
	 * setInitialValue both keep this mapping.
	 */
	private ImageView imageViewMLOZMore;
	private LinearLayout linearLayoutYouTube, linearLayoutHomePage, linearLayoutVersion;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cimilre_more, container, false);
		initView(view);
		setEvent();
		setInitialValue();
		return view;
	}

	@Override
	protected void initView(View view) {
		try{
			linearLayoutVersion = (LinearLayout) view.findViewById(R.id.linearLayoutVersion);
			linearLayoutHomePage = (LinearLayout) view.findViewById(R.id.linearLayoutHomePage);
			linearLayoutYouTube = (LinearLayout) view.findViewById(R.id.linearLayoutYouTube);
			imageViewMLOZMore = (ImageView) view.findViewById(R.id.imageViewMLOZMore);
		} catch (Exception e){
			ErrorController.showError(e);
		}
	}

	@Override
	protected void setEvent() {
		try{
			imageViewMLOZMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// UI 변환
					imageViewMLOZMore.setSelected(!imageViewMLOZMore.isSelected());
					// 데이터 변환
					CimileSettingDataModel cimileSettingDataModel = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
					// With no settings row yet, the save below makes it.
					if(cimileSettingDataModel == null) cimileSettingDataModel = new CimileSettingDataModel();
					// The selection was already flipped above, so it now gives the new unit. For
					// example, one tap from "ML" leaves the toggle selected and writes "OZ".
					if(imageViewMLOZMore.isSelected()){
						cimileSettingDataModel.setUnit("OZ");
					} else {
						cimileSettingDataModel.setUnit("ML");
					}
					// Saving comes before posting, so anything that reads the row on the event
					// sees the new unit. That includes this fragment's own handler.
					cimileSettingDataModel.save();
					// 다른 화면에 이벤트 보내준다.
					EventPoster.post(new CimilreConvertUnitEvent(0));
				}
			});

			linearLayoutYouTube.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String url = "https://www.youtube.com/channel/example-channel/videos";
					// getWebIntent returns the intent through the callback. On success the page is
					// started, and on failure the reason string is shown as a toast.
					NsIntentUtil.getWebIntent(url, new CommonCallback.SingleObjectCallback<Intent>() {
						@Override
						public void onSuccess(Intent data) {
							startActivity(data);
						}

						@Override
						public void onFailed(String reason) {
							ErrorController.showToast(getContext(), reason);
						}
					});
				}
			});

			linearLayoutHomePage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String url = "http://www.brand-home.example";
					NsIntentUtil.getWebIntent(url, new CommonCallback.SingleObjectCallback<Intent>() {
						@Override
						public void onSuccess(Intent data) {
							startActivity(data);
						}

						@Override
						public void onFailed(String reason) {
							ErrorController.showToast(getContext(), reason);
						}
					});
				}
			});

			linearLayoutVersion.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens the version screen by its activity name with no extras.
					ActivityManager.goActivityWithoutExtra(getActivity(), null, null, false, "ActivityVersionInfo");
				}
			});


		} catch (Exception e){
			ErrorController.showError(e);
		}
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void refreshUI() {

	}

	private void setInitialValue(){

		try{
			// 온스 혹은 밀리리터 설정
			CimileSettingDataModel cimileSettingDataModel = CommonDbManager.getFirstItem(CimileSettingDataModel.class);

			// With no settings row yet, the toggle keeps its current state.
			if(cimileSettingDataModel != null){

				// The match ignores case, and any unit other than "ML" shows as selected. A null
				// unit throws here; the catch below reports it and leaves the toggle unchanged.
				if(cimileSettingDataModel.getUnit().equalsIgnoreCase("ML")){
					imageViewMLOZMore.setSelected(false);
				} else {
					imageViewMLOZMore.setSelected(true);
				}

			}

		} catch (Exception e){
			ErrorController.showError(e);
		}
	}

	/**
	 * Runs on the main thread because it changes view state.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCimilreConvertUnitEvent(CimilreConvertUnitEvent cimilreConvertUnitEvent){
		try{
			setInitialValue();
		} catch (Exception e){
			ErrorController.showError(e);
		}
	}

}
