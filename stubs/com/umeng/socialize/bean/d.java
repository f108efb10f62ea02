// Stand-in for the Umeng social SDK: a platform's configuration.
package com.umeng.socialize.bean;

public class d {
}
