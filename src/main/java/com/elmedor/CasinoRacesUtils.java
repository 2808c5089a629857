/*
 * Chooses the image URL for a casino race, and starts resolution of the casino base URL, whose
 * result CasinoBaseUrlCallback opens with a given path appended.
 */
package com.elmedor;

import com.google.gson.JsonElement;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.LobbyTile;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.UrlResolverService;
import com.elmedor.mf.casinoraces.models.MfCasinoRace;
import com.elmedor.mpsrv.PYRWebTokenType;

public final class CasinoRacesUtils {
    public static final CasinoRacesUtils INSTANCE = new CasinoRacesUtils();

    private CasinoRacesUtils() {
    }

    /**
     * A race with at most one game that is not a multi-race live dealer game gets null. Live
     * dealer races use their own image URL and fall back to ldIcon from the casino_races config
     * when it is null or empty. Other races read icnRace from the owning tile's images, with a
     * missing variant or owner giving null input. Any non-null result is normalized with https.
     */
    public final String getRaceImageUrl(MfCasinoRace race) {
        boolean multiRaceLiveDealerGame = race.isMultiRaceLiveDealerGame();
        int size = race.getGames().size();
        String result = null;
        String imageUrl;
        if (size <= 1 && !multiRaceLiveDealerGame) {
            imageUrl = null;
        } else {
            if (multiRaceLiveDealerGame) {
                imageUrl = race.getLdcntRaceImgUrl();
            } else {
                CasinoGameInfo gameVariant = race.getOpaqueGameVariant();
                LobbyTile owner;
                JsonElement images;
                if (gameVariant != null && (owner = gameVariant.getOwner()) != null) {
                    images = owner.getImages();
                } else {
                    images = null;
                }
                imageUrl = MfJson.getStringByPath(images, "icnRace");
            }
            if (multiRaceLiveDealerGame && (imageUrl == null || imageUrl.length() == 0)) {
                imageUrl = MfJson.getStringByPath(MfLobbyServiceExt.getConfigValue("cfg", "casino_races"), "ldIcon");
            }
        }
        return imageUrl != null ? HttpUtils.normalizeUrl(imageUrl, "https") : result;
    }

    public final void updateCasinoBaseUrl(String path) {
        // The callback gets the resolved base URL and appends path to it.
        UrlResolverService.getInstance().resolve("prm_casino_base_url", PYRWebTokenType.PYRT_None, new CasinoBaseUrlCallback(path));
    }
}
