package com.imageloader;

/**
 * Image loader of the live streaming screen. LiveStreamingActivity declares a field of this type
 * and never uses it, so it has no members.
 */
public class ImageLoader {
}
