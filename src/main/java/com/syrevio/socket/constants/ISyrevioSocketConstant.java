package com.syrevio.socket.constants;

/**
 * Constants of the remote-control and discovery sockets; none is read in this version.
 */
public interface ISyrevioSocketConstant {
}
