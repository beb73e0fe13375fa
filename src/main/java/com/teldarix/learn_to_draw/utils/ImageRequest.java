package com.teldarix.learn_to_draw.utils;

/**
 * What LoadTask loads: a local file, a network image (resource), or else an SVG asset drawn in
 * color (0 for the default outline colour). type 0 is an overlay for
 * BaseItemImageView, type 1 fills the view.
 */
class ImageRequest {
    String url;
    boolean local;
    boolean resource;
    int type;
    int color;

    ImageRequest(String url, boolean local, boolean resource, int type, int color) {
        this.url = url;
        this.local = local;
        this.resource = resource;
        this.type = type;
        this.color = color;
    }
}
