// Stand-in for the Agora RTM SDK (io.agora.rtm): only named by listener methods; the stand-in never sends one.
package io.agora.rtm;

public class RtmChannelAttribute {
}
