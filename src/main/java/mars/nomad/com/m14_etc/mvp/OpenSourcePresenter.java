/*
 * Builds the fixed list of third-party libraries for the licence screen and wraps it in an
 * AdapterOpenSource. getAdapter calls getOpenSourceList, which creates every entry in code with no
 * file or network access, then keeps the new adapter in mAdapter and returns it. Each call builds
 * a fresh list and a fresh adapter.
 */
package mars.nomad.com.m14_etc.mvp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m14_etc.Adapter.AdapterOpenSource;
import mars.nomad.com.m14_etc.DataModel.OpenSourceDataModel;

public class OpenSourcePresenter {

    /**
     * Holds the most recent adapter; if building a new one throws, getAdapter returns this earlier
     * value, which is null before the first success.
     */
    private AdapterOpenSource mAdapter;

    public AdapterOpenSource getAdapter(Context context) {
        try {
            List<OpenSourceDataModel> dataModels = getOpenSourceList();
            mAdapter = new AdapterOpenSource(context, dataModels);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
        return mAdapter;
    }

    private List<OpenSourceDataModel> getOpenSourceList() {
        // The list is created before the try, so the method never returns null; if an add throws,
        // the entries added before it are still returned.
        List<OpenSourceDataModel> result = new ArrayList<>();

        try {
            result.add(new OpenSourceDataModel(
                    "EventBus",
                    "https://github.com/greenrobot/EventBus",
                    "Copyright (C) 2012-2017 Markus Junginger, greenrobot ",
                    "Apache License, Version 2.0"
            ));
            result.add(new OpenSourceDataModel(
                    "Litepal",
                    "https://github.com/LitePalFramework/LitePal",
                    "Copyright (C)  Tony Green, LitePal Framework Open Source Project\n",
                    "Apache License, Version 2.0"
            ));
            result.add(new OpenSourceDataModel(
                    "Retrofit",
                    "http://square.github.io/retrofit/",
                    "Copyright 2013 Square, Inc",
                    "Apache License, Version 2.0"
            ));
            result.add(new OpenSourceDataModel(
                    "Gson",
                    "https://github.com/google/gson",
                    "Copyright 2008 Google Inc",
                    "Apache License, Version 2.0"
            ));
            result.add(new OpenSourceDataModel(
                    "CircleImageView",
                    "https://github.com/hdodenhof/CircleImageView",
                    "Copyright 2014 - 2017 Henning Dodenhof",
                    "Apache License, Version 2.0"
            ));
            // Unlike the other seven entries, this licence text names several licences in one
            // string, and it is shown as written.
            result.add(new OpenSourceDataModel(
                    "Glide",
                    "https://bumptech.github.io/glide/",
                    "Copyright 2014 Google, Inc. All rights reserved.",
                    "BSD, part MIT and Apache 2.0."
            ));
            result.add(new OpenSourceDataModel(
                    "PhotoView",
                    "https://github.com/chrisbanes/PhotoView",
                    "Copyright 2017 Chris Banes",
                    "Apache License, Version 2.0"
            ));
            result.add(new OpenSourceDataModel(
                    "SwipyRefreshLayout",
                    "https://github.com/omadahealth/SwipyRefreshLayout",
                    "Copyright (c) 2015 OrangeGangsters",
                    "Apache License, Version 2.0"
            ));
        } catch (Exception e) {
            ErrorController.showError(e);
        }

        return result;
    }
}
