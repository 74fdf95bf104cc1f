/*
 * Delivers one request's outcome: VideoAdLoader calls either onSuccess or onError, once.
 */
package com.selnevik.liby.video.model;

/**
 * Result of a video ad request.
 */
public interface VideoCallback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
