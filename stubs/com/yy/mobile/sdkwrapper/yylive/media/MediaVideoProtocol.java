// Stand-in for the maker's media SDK video wrapper (com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol):
// Factory.get() makes (initialises) the one wrapper; the media SDK itself is not here.
package com.yy.mobile.sdkwrapper.yylive.media;

public class MediaVideoProtocol {

    public static class Factory {

        private static final MediaVideoProtocol INSTANCE = new MediaVideoProtocol();

        public static MediaVideoProtocol get() {
            return INSTANCE;
        }
    }

    MediaVideoProtocol() {
    }
}
