/*
 * Seek-bar mapper that returns each value unchanged, so 42 stays 42.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.customseekbar.SeekBarMapper;

final class IdentitySeekBarMapper extends SeekBarMapper {

    @Override
    public int convert(int value) {
        return value;
    }
}
