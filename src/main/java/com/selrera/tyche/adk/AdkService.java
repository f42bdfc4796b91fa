/*
 * Runs an Android Open Accessory session as a bound service. Clients get binder from onBind and
 * register listeners in callbacks; helper classes reach the service's private state through static
 * methods that take the service instance. A start-up task runs on its own worker thread. There,
 * awaitPermission blocks on a latch until the permission listener releases it, and initAdkManager
 * and startAdkManager create, connect and start the AccessoryRobotLink. State changes go out to
 * every registered listener, and onDestroy removes the detach listener, stops and drops the link,
 * and kills the callback list.
 */
package com.selrera.tyche.adk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.selrera.tyche.hardware.protocol.AdkDetachedReceiver;
import com.selrera.tyche.hardware.protocol.AdkPermission;

import java.util.concurrent.CountDownLatch;

import unnamed.AccessoryRobotLink;
import unnamed.AdkPermissionListenerImpl;
import unnamed.AdkPermissionListener;
import unnamed.AdkDetachListener;
import unnamed.AdkDisconnectBroadcaster;
import unnamed.AdkEventBroadcaster;
import unnamed.AdkServiceListener;
import unnamed.AdkServiceBinder;
import unnamed.AdkServiceStub;
import unnamed.AdkStartupTask;
import unnamed.ContextHolder;
import unnamed.RobotEventListener;

/**
 * Service responsible for managing the Android Open Accessory session.
 */
public class AdkService extends Service {

    private ContextHolder accessory = null;
    private byte robotType = 0;
    private byte speed = 0;

    /**
     * Listeners registered by bound clients; every broadcast over this list goes through
     * callbackLock.
     */
    private final RemoteCallbackList<AdkServiceListener> callbacks = new RemoteCallbackList<AdkServiceListener>();
    private Object callbackLock = new Object();

    private final AdkServiceStub binder = new AdkServiceBinder(this);

    // Used for managing requests for USB permission.
    private CountDownLatch permissionLatch = null;
    private boolean permissionGranted = false;
    private AdkPermission permission = null;
    private AdkPermissionListener permissionListener = new AdkPermissionListenerImpl(this);

    // Notified when the accessory is detached.
    private AdkDetachedReceiver detachedReceiver = null;
    private AdkDetachListener detachedListener = new AdkDisconnectBroadcaster(this);

    // Used for communication with the accessory.
    private AccessoryRobotLink adkManager = null;
    private RobotEventListener adkCallback = new AdkEventBroadcaster(this);
    private Thread worker = null;

    public static void setAccessory(AdkService upstream, ContextHolder accessory) {
        upstream.accessory = accessory;
    }

    public static void setRobotType(AdkService upstream, byte robotType) {
        upstream.robotType = robotType;
    }

    public static byte getRobotType(AdkService upstream) {
        return upstream.robotType;
    }

    public static void setSpeed(AdkService upstream, byte speed){
        upstream.speed = speed;
    }

    public static byte getSpeed(AdkService upstream) {
        return upstream.speed;
    }

    public static RemoteCallbackList<AdkServiceListener> getCallbacks(AdkService upstream) {
        return upstream.callbacks;
    }

    public static Object getCallbackLock(AdkService upstream) {
        return upstream.callbackLock;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        cleanup();
    }

    public static void startWorker(AdkService upstream) {
        upstream.startWorkerThread();
    }

    /**
     * Two binds at start-up each call open(); a start-up still running is not started again, so
     * the two never race over permissionLatch or open the accessory twice.
     */
    private synchronized void startWorkerThread() {
        // A worker that has finished is replaced, so a later start-up can run again; synchronized
        // makes the check and the start a single step.
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(new AdkStartupTask(this));
            worker.start();
        }
    }

    public static void broadcastStateOf(AdkService upstream, boolean enabled) {
        upstream.broadcastState(enabled);
    }

    private void broadcastState(boolean enabled) {
        // RemoteCallbackList allows only one broadcast at a time between beginBroadcast and
        // finishBroadcast, so the lock keeps concurrent callers from overlapping.
        synchronized (callbackLock) {
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                try {
                    callbacks.getBroadcastItem(i).onStateChanged(enabled);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbacks.finishBroadcast();
        }
    }

    public static void startManager(AdkService upstream) {
        upstream.startAdkManager();
    }

    /**
     * This starts the link: it waits 100 ms, then asks for the robot id, starts,
     * and asks for the firmware version. It does nothing if initManager has not made a manager.
     */
    private void startAdkManager() {
        if (adkManager != null) {
            try {
                // An interrupt only cuts the wait short; the requests are still sent.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // ignore it
            }
            adkManager.requestRobotId();
            adkManager.start();
            adkManager.requestFirmwareVersion();
        }
    }

    public static CountDownLatch getPermissionLatch(AdkService upstream) {
        return upstream.permissionLatch;
    }

    public static void setPermissionGranted(AdkService upstream, boolean granted) {
        upstream.permissionGranted = granted;
    }

    public static boolean requestPermission(AdkService upstream) {
        return upstream.awaitPermission();
    }

    private boolean awaitPermission() {
        // A fresh single-count latch is made for each request; getPermissionLatch hands it to
        // whoever counts it down.
        permissionLatch = new CountDownLatch(1);
        permission = new AdkPermission(this);
        permission.requestAccessory(permissionListener);
        try {
            // Blocks the calling thread with no timeout. The result is read after the latch opens,
            // so permissionGranted must be set before the count-down; an interrupt returns
            // whatever value it holds at that moment.
            permissionLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return permissionGranted;
    }

    public static void registerReceiver(AdkService upstream, Context context) {
        upstream.registerDetachedReceiver(context);
    }

    private void registerDetachedReceiver(Context context) {
        // The receiver is created once and reused across calls.
        if (detachedReceiver == null) {
            detachedReceiver = new AdkDetachedReceiver(this);
        }
        detachedReceiver.addListener(detachedListener);
    }

    public static AccessoryRobotLink getAdkManager(AdkService upstream) {
        return upstream.adkManager;
    }

    public static boolean initManager(AdkService upstream, Context context) {
        return upstream.initAdkManager(context);
    }

    private boolean initAdkManager(Context context) {
        // An existing link is reused rather than replaced; the method returns connect's result.
        if (adkManager == null) {
            adkManager = new AccessoryRobotLink();
        }
        return adkManager.connect(context, adkCallback);
    }

    private void cleanup() {
        // Order matters here. The detach listener goes first. The link is then stopped before it
        // is disconnected and set to null, so startAdkManager does nothing afterwards. Finally,
        // kill drops every registered listener.
        unregisterDetachedReceiver();
        releaseAdkManager();
        callbacks.kill();
    }

    private void unregisterDetachedReceiver() {
        if (detachedReceiver != null) {
            detachedReceiver.removeListener(detachedListener);
        }
    }

    private void releaseAdkManager() {
        if (adkManager != null) {
            adkManager.stop();
            adkManager.disconnect();
            adkManager = null;
        }
    }
}
