/*
 * Describes one device by address, display name and type. equals and hashCode both use all three
 * fields, so instances work as keys or set members.
 */
package com.gartaren.remotrcloud.models;

import java.net.InetAddress;

public class ServerModel {

    public enum ServerType {
        PHONE_TABLET,
        TV,
        PC_DESKTOP,
        PC_LAPTOP
    }

    public InetAddress ip;
    public String deviceName;
    public ServerType serverType;

    /**
     * All three arguments must be non-null, because equals and hashCode dereference each field.
     */
    public ServerModel(InetAddress ip, String deviceName, ServerType serverType) {
        this.ip = ip;
        this.deviceName = deviceName;
        this.serverType = serverType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // ServerModel.
        if (obj == null || ServerModel.class != obj.getClass()) return false;

        ServerModel that = (ServerModel) obj;

        // Compares the address first, then the name, then the type constant by identity.
        if (!ip.equals(that.ip)) return false;
        if (!deviceName.equals(that.deviceName)) return false;
        return serverType == that.serverType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public InetAddress getIp() {
        return ip;
    }

    public ServerType getServerType() {
        return serverType;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, each step multiplied by 31, so
        // equal models hash equally.
        int result = ip.hashCode();
        result = 31 * result + deviceName.hashCode();
        result = 31 * result + serverType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ServerModel{" +
                "ip='" + ip + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", serverType=" + serverType +
                '}';
    }
}
