/*
 * Describes this device to streaming peers: the constructor seeds a static HDMI flag from a sysfs
 * switch file, isTelevision combines that flag with package features, and getServerInfo serializes
 * a ServerModel (IPv4 address, device name, TV or phone type) to JSON of at most
 * SERVER_INFO_MAX_LENGTH characters, caching the JSON after the first build.
 */
package app.streaming.session;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.models.ServerModel;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceInfo {
  @Inject
  public DeviceInfo(Context context) {
    this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    this.packageManager = context.getPackageManager();
    try {
      // The virtual switch path is tried first; a missing file or non-integer content makes
      // Scanner throw, and the catch reports HDMI as disconnected.
      File hdmiConnectedFile = new File("/sys/devices/virtual/switch/hdmi/state");
      if (!hdmiConnectedFile.exists()) {
        hdmiConnectedFile = new File("/sys/class/switch/hdmi/state");
      }
      Scanner s = new Scanner(hdmiConnectedFile);
      // Any positive value counts as connected; the flag is static, so each new instance
      // overwrites what all instances see.
      DeviceInfo.hdmiConnected = s.nextInt() > 0;
      s.close();
    } catch (Exception e) {
      DeviceInfo.hdmiConnected = false;
    }
  }

  public boolean isTelevision() {
    return this.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)
        || this.packageManager.hasSystemFeature("android.software.leanback")
        || DeviceInfo.hdmiConnected;
  }

  public final ServerModel createServerModel(int bytesToRemove) throws UnknownHostException, SocketException {
    String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
    if (bytesToRemove > 0) {
      // A 12-character ASCII name with bytesToRemove 2 keeps its first 10 bytes.
      deviceName = new String(Arrays.copyOfRange(deviceName.getBytes(), 0, deviceName.length() - bytesToRemove));
    }
    // first non-loopback IPv4 address
    InetAddress ipV4 = null;
    for (NetworkInterface i : Collections.list(NetworkInterface.getNetworkInterfaces())) {
      for (InetAddress address : Collections.list(i.getInetAddresses())) {
        // Text without a colon is taken as IPv4; if no interface has one, ipV4 stays null in the
        // model.
        if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(':') < 0) {
          ipV4 = InetAddress.getByAddress(address.getAddress());
          break;
        }
      }
      if (ipV4 != null) {
        break;
      }
    }
    ServerModel.ServerType serverType = isTelevision() ? ServerModel.ServerType.TV : ServerModel.ServerType.PHONE_TABLET;
    return new ServerModel(ipV4, deviceName, serverType);
  }

  public void setHdmiConnected() {
    DeviceInfo.hdmiConnected = true;
  }

  public void clearHdmiConnected() {
    DeviceInfo.hdmiConnected = false;
  }

  public String getServerInfo() throws UnknownHostException, SocketException {
    // once computed, the cached JSON is returned
    if (cacheStale || cachedServerInfo == null) {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // Only Ethernet or Wi-Fi builds a model; no active network or another type falls through to
      // return null and leaves the cache untouched.
      if (networkInfo != null) {
        int type = networkInfo.getType();
        if (type == connectivityManager.TYPE_ETHERNET || type == connectivityManager.TYPE_WIFI) {
          ServerModel serverModel = createServerModel(0);
          String json = gson.toJson(serverModel);
          // Example: 270 characters gives bytesToRemove 15, so the name is cut by 15 bytes and the
          // JSON shrinks to about 255.
          if (json.length() > SERVER_INFO_MAX_LENGTH) {
            int bytesToRemove = json.length() - SERVER_INFO_MAX_LENGTH;
            serverModel = createServerModel(bytesToRemove);
            String jsonNew = gson.toJson(serverModel);
            cacheStale = false;
            cachedServerInfo = jsonNew;
            return jsonNew;
          }
          cacheStale = false;
          cachedServerInfo = json;
          return json;
        }
      }
    }
    else {
      cacheStale = false;
      return cachedServerInfo;
    }
    return null;
  }

  /**
   * Setting this true forces the next getServerInfo call to rebuild the JSON.
   */
  public boolean cacheStale = true;
  public String cachedServerInfo;
  public Gson gson = new Gson();
  public ConnectivityManager connectivityManager;
  public PackageManager packageManager;
  public static boolean hdmiConnected = false;
  private static final int SERVER_INFO_MAX_LENGTH = 255;
}
