/*
 * Bootstrap activity that records an incoming deep link, shows the logo, and then hands over to
 * MainActivityBase. On a fresh create it stores the intent's URI on App, unless the URI matches a
 * OneLink prefix or contains af_dp. When recreated from saved state it logs, finishes and lets App
 * handle the restart. onResume always ends in restartApp, which restarts configuration and
 * launches MainActivityBase in a cleared stack. That happens at once, or two seconds later when
 * the lobby fragment is already added.
 */
package com.elmedor.casinog.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmedor.casinog.App;
import com.elmedor.casinog.fragments.MfLobbyMainFragment;
import com.elmedor.R;
import com.elmedor.MfLogger;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class MainActivity extends AppCompatActivity {
    /**
     * The list always starts with R.string.oneLinkPrefix, followed by any of one_link_prefix1
     * through one_link_prefix10 that exist as string resources. getIdentifier returns 0 for a
     * missing name, so gaps in the numbering are skipped.
     */
    private ArrayList getOneLinkPrefixes() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(getString(R.string.oneLinkPrefix));
        String packageName = getApplicationContext().getPackageName();
        for (int i = 1; i <= 10; i++) {
            int identifier = getResources().getIdentifier("one_link_prefix" + i, "string", packageName);
            if (identifier != 0) {
                arrayList.add((String) getResources().getText(identifier));
            }
        }
        return arrayList;
    }

    private Uri getIncomingUri() {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            return null;
        }
        return intent.getData();
    }

    private boolean isAfDpLink(String uri) {
        return uri.contains("af_dp");
    }

    /**
     * This is a plain substring test, so a prefix found anywhere in the URI counts, not only at
     * its start.
     */
    private boolean matchesOneLinkPrefix(String uri) {
        Iterator it = getOneLinkPrefixes().iterator();
        while (it.hasNext()) {
            if (uri.contains((String) it.next())) {
                return true;
            }
        }
        return false;
    }

    private static String getColdStartMessage() {
        return "mf - mainactivity (coldstart) bootstrap activity - restarting app...";
    }

    protected void restartApp() {
        App.getInstance().startConfiguration();
        Intent intent = new Intent(App.getContext(), MainActivityBase.class);
        // CLEAR_TOP drops activities above an existing MainActivityBase instance, and NO_ANIMATION
        // matches the transition suppressed in onPause.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mainActivity);
        App instance = App.getInstance();
        // A non-null bundle means the activity is being recreated from saved state. In that case
        // no deep link is read; the activity finishes and App handles the restart.
        if (bundle != null) {
            MfLogger.INSTANCE.infoLogMessage(this, () -> getColdStartMessage());
            finish();
            instance.onApplicationRestart();
        } else {
            Uri incomingUri = getIncomingUri();
            if (incomingUri != null) {
                String uri = incomingUri.toString();
                if (!matchesOneLinkPrefix(uri) && !isAfDpLink(uri)) {
                    instance.setDeepLink(UrlUtils.safeParseUri("MainActivity", uri.replace("deeplink/", "")), null);
                }
            }
        }
        ((ImageView) findViewById(R.id.logo)).setImageResource(ResourceUtils.resolveLogoId("&logo_psc_compacted"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing zero for both animation resources suppresses the transition when leaving this
        // screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the lobby fragment the restart runs now; with it, the restart is posted with a
        // 2000 ms delay.
        if (!MfLobbyMainFragment.isLobbyAdded()) {
            restartApp();
        } else {
            PlatformApplication.getInstance().postDelayed(new Runnable() {
                public final void run() {
                    MainActivity.this.restartApp();
                }
            }, 2000L);
        }
    }
}
