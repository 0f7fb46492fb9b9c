/*
 * Base activity for terms and privacy screens that loads JSON text from assets, parses it into a
 * list of text models and shows them in a RecyclerView. setupRecyclerView hands the adapter the
 * same list that parseJsonData clears and refills, so the adapter reads whatever the last parse
 * left. loadWebviewForCorrespondingPages builds an asset URL for a web view, picking the privacy
 * policy folder from the stored log collection region.
 */
package com.elsadex.instaxb2b.ui.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.adapter.TermsAndConditionAdapter;
import com.elsadex.instaxb2b.model.TermsAndConditionTextModel;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class TermsOfUseBaseActivity extends BaseActivity {
    /**
     * The adapter holds this same instance, so changes made to its contents show up in the
     * adapter.
     */
    private final ArrayList<TermsAndConditionTextModel> termsAndConditionTextModelList = new ArrayList<>();

    private final String getPrivacyPolicyPath() {
        int hashCode;
        String shortenCountryCode = InstaxPreferences.Companion.getShared().getLogCollectionRegion();
        // Only CN, EU and US have their own folder; every other region uses OTHERS
        return (shortenCountryCode != null && ((hashCode = shortenCountryCode.hashCode()) != 2155 ? hashCode == 2224 ? shortenCountryCode.equals("EU") : hashCode == 2718 && shortenCountryCode.equals("US") : shortenCountryCode.equals("CN"))) ? "file:///android_asset/privacy_policy/" + shortenCountryCode + '/' : "file:///android_asset/privacy_policy/OTHERS/";
    }

    /**
     * Returns the asset text decoded as UTF-8, or null if opening or reading throws; an
     * IOException is also printed.
     */
    public final String getJsonDataFromAssetsFile(String filepath) {
        InputStream inputStream;
        byte[] buffer;
        Intrinsics.checkNotNullParameter(filepath, "filepath");
        try {
            inputStream = getAssets().open(filepath);
            Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");
            buffer = new byte[inputStream.available()];
            // The stream is closed once the buffer has been filled
            try (InputStream stream = inputStream) {
                stream.read(buffer);
            }
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public final void setupRecyclerView(RecyclerView recyclerview) {
        Intrinsics.checkNotNullParameter(recyclerview, "recyclerview");
        // Only the list reference is handed over, so this can run before or after parsing.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new TermsAndConditionAdapter(this.termsAndConditionTextModelList, this));
    }

    public final void loadWebviewForCorrespondingPages(String constant, Function1<? super String, kotlin.Unit> onWebViewContentGenerated) {
        String JSON_TERMS_OF_USE_PATH;
        String JSON_PRIVACY_POLICY_PATH;
        Intrinsics.checkNotNullParameter(constant, "constant");
        Intrinsics.checkNotNullParameter(onWebViewContentGenerated, "onWebViewContentGenerated");
        JSON_TERMS_OF_USE_PATH = "file:///android_asset/terms_of_use/";
        // constant must exactly equal one of the two base paths; any other value returns without
        // invoking the callback.
        if (Intrinsics.areEqual(constant, JSON_TERMS_OF_USE_PATH)) {
            // The result is the terms folder followed by the file name from the string resource.
            String webViewContent = constant + getString(R.string.terms_and_condition_content);
            onWebViewContentGenerated.invoke(webViewContent);
            return;
        }
        JSON_PRIVACY_POLICY_PATH = "file:///android_asset/privacy_policy/";
        if (Intrinsics.areEqual(constant, JSON_PRIVACY_POLICY_PATH)) {
            // The folder comes from the stored region, not from constant; region "US" yields
            // .../privacy_policy/US/ followed by the resource file name.
            String webViewContent2 = getPrivacyPolicyPath() + getString(R.string.privacy_policy_content);
            onWebViewContentGenerated.invoke(webViewContent2);
        }
    }

    public final void parseJsonData(String jsonText, Function0<kotlin.Unit> completion) {
        Intrinsics.checkNotNullParameter(jsonText, "jsonText");
        Intrinsics.checkNotNullParameter(completion, "completion");
        try {
            // Cleared first so a repeat parse replaces the entries instead of appending to them.
            this.termsAndConditionTextModelList.clear();
            JSONArray jArray = new JSONArray(jsonText);
            int size = jArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                // Missing keys give a null type or data and false for hasHtml.
                String type = jObject.has("type") ? jObject.getString("type") : null;
                String data = jObject.has("data") ? jObject.getString("data") : null;
                boolean hasHTML = jObject.has("hasHtml") ? jObject.getBoolean("hasHtml") : false;
                if (hasHTML && data != null) {
                    // Only entries marked as HTML get newlines turned into <br/>, since HTML
                    // rendering would otherwise collapse them.
                    data = data.replace("\n", "<br/>");
                }
                TermsAndConditionTextModel textModel = new TermsAndConditionTextModel(type, data, hasHTML);
                this.termsAndConditionTextModelList.add(textModel);
            }
            // Runs only after every element has parsed; if any element throws, the list keeps the
            // entries added so far and completion is not called.
            completion.invoke();
        } catch (Exception ex) {
        }
    }
}
