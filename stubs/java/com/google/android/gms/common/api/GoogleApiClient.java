// Stand-in for Play services' GoogleApiClient (the real one needs the Play services app on the device):
// it is "connected" while an activity manages it; nothing is contacted.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private final Context context;
    private boolean connected;

    GoogleApiClient(Context context, boolean connected) {
        this.context = context;
        this.connected = connected;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public void stopAutoManage(FragmentActivity activity) {
        connected = false;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private boolean autoManaged;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return enableAutoManage(activity, 0, listener);
        }

        public Builder enableAutoManage(FragmentActivity activity, int clientId, OnConnectionFailedListener listener) {
            autoManaged = true;
            return this;
        }

        /**
         * Ignored here; Play services adds the API to the client.
         */
        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        /**
         * Connected already at build when auto-managed; in Play services such a client connects
         * only once the activity starts.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(context, autoManaged);
        }
    }
}
