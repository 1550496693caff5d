/*
 * Holds an image reference, image data, a per-resolution image map and a regular expression, and
 * builds the compiled pattern from the expression only when first asked, then caches it. Equality
 * and hashing use only the image, image data and expression, so two instances that differ only in
 * the resolution map compare equal.
 */
package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;
import java.util.Map;
import java.util.regex.Pattern;

public class Accessory implements Serializable {
    private String mImage;
    private String mImageData;
    private String mRegex;

    private Map<String, String> mImageMultiRes;

    /**
     * Cache for getRegexPattern; stays null until first requested and is cleared whenever the
     * expression changes.
     */
    private Pattern mRegexPattern;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Accessory accessory = (Accessory) o;

        if (mImage != null ? !mImage.equals(accessory.mImage) : accessory.mImage != null) {
            return false;
        }
        if (mImageData != null ? !mImageData.equals(accessory.mImageData)
                : accessory.mImageData != null) {
            return false;
        }
        return mRegex != null ? mRegex.equals(accessory.mRegex) : accessory.mRegex == null;

    }

    /**
     * Compiles the expression on the first call and reuses it afterwards. It returns null when no
     * expression is set, and an invalid expression makes the compile throw PatternSyntaxException.
     */
    public Pattern getRegexPattern() {
        if (mRegex != null && mRegexPattern == null) {
            mRegexPattern = Pattern.compile(mRegex);
        }

        return mRegexPattern;
    }

    @Override
    public int hashCode() {
        int result = mImage != null ? mImage.hashCode() : 0;
        result = 31 * result + (mImageData != null ? mImageData.hashCode() : 0);
        result = 31 * result + (mRegex != null ? mRegex.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Accessory{");
        sb.append("image='").append(mImage).append('\'');
        sb.append(", imageData='").append(mImageData).append('\'');
        sb.append(", regex='").append(mRegex).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getImage() {
        return mImage;
    }

    public String getImageData() {
        return mImageData;
    }

    public Map<String, String> getImageMultiRes() {
        return mImageMultiRes;
    }

    public String getRegex() {
        return mRegex;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setImageMultiRes(Map<String, String> imageMultiRes) {
        mImageMultiRes = imageMultiRes;
    }

    public void setRegex(String regex) {
        mRegex = regex;
        // Drops the cached pattern so the next getRegexPattern call compiles the new expression
        // rather than returning the old one.
        mRegexPattern = null;
    }
}
