package oracle.xdo.delivery.ssh2;

/**
 * Message numbers of the SSH connection protocol (RFC 4254) and of SFTP version 3.
 */
public interface SSHConstants
{
    int SSH_MSG_CHANNEL_WINDOW_ADJUST = 93;
    int SSH_MSG_CHANNEL_DATA = 94;

    int SSH_FXP_VERSION = 2;
    int SSH_FXP_STATUS = 101;
    int SSH_FXP_HANDLE = 102;
    int SSH_FXP_DATA = 103;
    int SSH_FXP_NAME = 104;
    int SSH_FXP_ATTRS = 105;
}
