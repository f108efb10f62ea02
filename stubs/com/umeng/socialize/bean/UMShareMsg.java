// Stand-in for the Umeng social SDK: a share message.
package com.umeng.socialize.bean;

public class UMShareMsg {
}
