package com.selnevik.liby.adspace.fullscreen.self;

// Player events of a fullscreen video, from a player in another process.
interface IMltFullScreenVideoAdListener {
    void onAdShow();
    void onAdVideoBarClick();
    void onAdClose();
    void onVideoComplete();
    void onSkippedVideo();
    void onError(int code, String message);
}
