package com.camera.simplemjpeg;

import com.app.homeautomationsystem.CameraLinksActivity;

/**
 * The tablet's IP-Cam screen: the grid of stored camera links (CameraLinksActivity).
 */
public class MjpegActivity extends CameraLinksActivity {
}
