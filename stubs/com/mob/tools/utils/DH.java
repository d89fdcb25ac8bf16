// Stand-in for MobTools' DH device helper: SyncMtd answers facts about this app synchronously.
package com.mob.tools.utils;

import com.mob.MobSDK;

public class DH {

    private DH() {
    }

    public static class SyncMtd {

        private SyncMtd() {
        }

        /** The package name of the app MobSDK was initialised with. */
        public static String getPackageName() {
            return MobSDK.getContext().getPackageName();
        }
    }
}
