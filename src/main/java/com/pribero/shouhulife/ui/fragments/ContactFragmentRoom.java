package com.pribero.shouhulife.ui.fragments;

/**
 * 直播间内的私信列表：与消息页相同的会话列表，放在直播间的 fl_contentn 中
 */
public class ContactFragmentRoom extends ContactFragment {
}
