// Stand-in for MPAndroidChart's (1.7.x) Highlight: a highlighted value (this chart draws none).
package com.github.mikephil.charting.utils;

public class Highlight {
}
