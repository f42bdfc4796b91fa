package unnamed;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Manages the USB accessory link to the robot and provides
 * commands to control a robot connected to the Android device.
 */
public class AccessoryRobotLink {
	
	/**
	 * The reader thread calls this listener without a null check, so it has to be set before that
	 * thread starts. connect assigns it on every call, even when the link is already open.
	 */
	RobotEventListener listener = null;
	
	/**
	 * Both flags are shared with the reader thread. The reader sets closing when the robot
	 * acknowledges a disconnect or sends command 0x22. That stops the reader loop and makes
	 * sendPacket refuse every packet.
	 */
	boolean connected = false;
	boolean closing = false;
	private ParcelFileDescriptor accessoryDescriptor = null;
	private FileOutputStream outputStream = null;
	FileInputStream inputStream = null;
	private ReaderThread readerThread = null;
	private boolean ledOn = false;
	
	byte robotType = 0x00;
	byte speedValue = 0x00;
	String firmwareVersion = "Unknown";
	int uuid;
	
	
	/**
	 * Connects to the Android accessory. Creates a worker thread
	 * to asynchronously receive data from the accessory.
	 * @param context An Android context, e.g., an activity or service.
	 * @param listener A listener which is used to notify clients of events.
	 * @return True if connection was successful or already open, otherwise false.
	 */
	public boolean connect(Context context, RobotEventListener listener) {
		UsbAccessory accessory = null;
		boolean success = false;
		
		this.listener = listener;
		
		if(!connected) {
			// Obtain reference to the connected accessory
			UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			UsbAccessory[] accessories = manager.getAccessoryList();
			// Only the first accessory in the list is used. A null list means no accessory is
			// attached, and connect returns false.
			accessory = (accessories == null ? null : accessories[0]);
			
			// If accessory is discovered, ensure we have permission to
			// use it; otherwise, do nothing and return false (failure).
			if(accessory != null) {
				if(manager.hasPermission(accessory)) {
					// Open accessory for listening/writing;
					// grab references to input and output streams
					accessoryDescriptor = manager.openAccessory(accessory);
					// openAccessory can return null. In that case connected stays false and
					// connect returns false.
					if(accessoryDescriptor != null) {
						// connected is set before the first write so that disconnect() in the
						// failure branch below actually runs its cleanup, because disconnect only
						// acts when connected is true.
						connected = true;
						// Both streams wrap the same descriptor; disconnect closes the descriptor.
						FileDescriptor fd = accessoryDescriptor.getFileDescriptor();
						outputStream = new FileOutputStream(fd);
						inputStream = new FileInputStream(fd);
						
						// Send a first byte to the accessory; on failure, close the link
						try {
							outputStream.write(0);
							success = true;
						} catch(IOException e) {
							e.printStackTrace();
							success = false;
						}
						
						if(success) {
							// Start reader thread, to continually read incoming data from
							// the peripheral device
							readerThread = new ReaderThread(this);
							readerThread.start();
						} else {
							// With closing set, the disconnect packet that disconnect() tries to
							// send is refused by sendPacket, since the link has just failed a
							// write.
							closing = true;
							disconnect();
						}
					}
				} else {
					success = false;
				}
			} else {
				success = false;
			}
		} else {
			success = true;
		}
		
		return success;
	}

	
	/**
	 * Disconnects from the Android accessory, and stops the
	 * asynchronous reader thread.
	 * @return True if the link was connected, otherwise false.
	 */
	public boolean disconnect() {
		// Returns false only when the link was not connected. Close errors are printed and still
		// return true.
		boolean success = true;
		
		if(connected) {
			// Send disconnect packet to the accessory
			sendDisconnect();
			
			// Clearing connected ends the reader loop at its next check. join() then waits for
			// that, so the reader must first return from any read it is blocked in: closing the
			// descriptor before the join makes that read fail, also when the robot never
			// acknowledges the disconnect.
			connected = false;
			closing = false;
			boolean retry = true;
			
			try {
				if(accessoryDescriptor != null) {
					accessoryDescriptor.close();
				}
				accessoryDescriptor = null;
				
				if(readerThread != null) {
					while(retry) {
						readerThread.join();
						retry = false;
					}
					
					readerThread = null;
				}
				
				Log.d("jordan", "Thread has been terminated safely");
				
				// The streams wrap the descriptor closed above; their close only releases them.
				if(outputStream != null) {
					outputStream.close();
				}
				outputStream = null;
				
				if(inputStream != null) {
					inputStream.close();
				}
				inputStream = null;
				
				Thread.sleep(100);
			} catch(IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			success = false;
		}
		
		return success;
	}
	
	
	/**
	 * Sends a request that the Android accessory return its Robot Type ID.
	 * @return True if the command was acknowledged, otherwise false.
	 */
	public boolean requestRobotId() {
		return sendPacket(new RobotTypePacket().toBytes());
	}
	
	
	/**
	 * Sets the target wheel motor ticks.
	 * @param yWheelTicks Target number of ticks for the y wheel.
	 * @param xWheelTicks Target number of ticks for the x wheel.
	 * @return True if the command was acknowledged, otherwise false.
	 */
	public boolean moveWheels(int yWheelTicks, int xWheelTicks) {
		return sendPacket(new MoveWheelsPacket().toBytes(yWheelTicks, xWheelTicks));
	}
	
	
	/**
	 * Sets the target wheel ticks used for spinning the wheels.
	 * @param yWheelTicks Target number of ticks for the y wheel.
	 * @param xWheelTicks Target number of ticks for the x wheel.
	 * @return True if the command was acknowledged, otherwise false.
	 */
	public boolean spinWheels(int yWheelTicks, int xWheelTicks) {
		return sendPacket(new SpinWheelsPacket().toBytes(yWheelTicks, xWheelTicks));
	}
	
	
	/**
	 * Sends the start command to the Android accessory.
	 * @return True if the command was acknowledged, otherwise false.
	 */
	public boolean start() {
		return sendPacket(new StartPacket().toBytes());
	}
	
	
	/**
	 * Sends the stop command to the Android accessory.
	 * @return True if the command was acknowledged, otherwise false.
	 */
	public boolean stop() {
		return sendPacket(new StopPacket().toBytes());
	}
	
	
	/**
	 * Instructs the robot to set the on/off states of its available LEDs.
	 * @param led1State On/off state of the "A" LED.
	 * @param led2State On/off state of the "B" LED.
	 * @param led3State On/off state of the "C" LED.
	 * @return True if the command was acknowledged, otherwise false.
	 */
	public boolean setLed(boolean led1State, boolean led2State, boolean led3State) {
		return sendPacket(new FlagPacket(getRobotType()).buildPacket(led1State, led2State, led3State));
	}
	
	
	/**
	 * Sends a request that the Android accessory return its firmware version.
	 * @return True if the command was acknowledged, otherwise false.
	 */
	public boolean requestFirmwareVersion() {
		return sendPacket(new FirmwareVersionPacket().toBytes());
	}
	
	
	/**
	 * Sends a disconnect command to the Android accessory.
	 * @return True if the command was acknowledged, otherwise false.
	 */
	private boolean sendDisconnect() {
		return sendPacket(new DisconnectPacket().toBytes());
	}
	
	
	/**
	 * Gets the robot type ID of the most recently retrieved
	 * Android accessory ID.
	 * @return Robot Type ID of the most recently retrieved accessory ID.
	 */
	public byte getRobotType() {
		return robotType;
	}
	
	
	/**
	 * Gets the most recently retrieved Android accessory
	 * firmware revision string.
	 * @return Most recently retrieved firmware revision string.
	 */
	public String getFirmwareVersion() {
		return firmwareVersion;
	}
	
	
	/**
	 * Sends a packet to the Android accessory, repeating it every 20 ms
	 * until the reader thread reports its acknowledgement or one second passes.
	 * @param packet A packet to send to the Android accessory.
	 * @return True if the packet was acknowledged in time and no exception occurred, otherwise false.
	 */
	private boolean sendPacket(byte[] packet) { 
		// Dispatches on packet[2] as the command byte, so a packet must hold at least 3 bytes, and
		// an LED packet at least 6. Each branch clears its acknowledgement flag, then rewrites the
		// packet every 20 ms until the reader thread sets the flag. It gives up with false after
		// 1000 ms, which is about 50 writes. A command byte matching no branch is never written,
		// yet the method still returns true. This blocks the calling thread for up to about one
		// second.
		boolean success = false;
		
		if(connected && packet != null && outputStream != null && !closing) {
			long startTime = SystemClock.elapsedRealtime();
			
			try {
				if(packet[2] == RobotTypePacket.opcode) { 
					AckState.robotTypeReceived = false;
					while(AckState.robotTypeReceived == false) {
						if((SystemClock.elapsedRealtime() - startTime) > 1000) { 
							return false;
						}
						outputStream.write(packet);
						Log.d("jordan", "Send: Robot Type");
						Thread.sleep(20);
					}
				} else if(packet[2] == FlagPacket.commandByte) {
					AckState.ledAcknowledged = false;
					while(AckState.ledAcknowledged == false) {
						if((SystemClock.elapsedRealtime() - startTime) > 1000) { 
							return false;
						}
						outputStream.write(packet);
						Log.d("jordan", "Send: LED");
						Thread.sleep(20);
					}
					// ledOn records byte 5 of the LED packet that was sent and acknowledged.
					if(packet[5] == 0x01) {
						ledOn = true;
					} else {
						ledOn = false;
					}
				} else if(packet[2] == MoveWheelsPacket.opcode || packet[2] == SpinWheelsPacket.opcode || packet[2] == PacketConstants83.opcode) { 
					AckState.wheelAcknowledged = false;
					while(AckState.wheelAcknowledged == false) {
						if((SystemClock.elapsedRealtime() - startTime) > 1000) { 
							return false;
						}
						outputStream.write(packet);
						Log.d("jordan", "Send: Wheel, " + packet[2]);
						Thread.sleep(20);
					}
				} else if(packet[2] == StartPacket.opcode) {
					AckState.startAcknowledged = false;
					while(AckState.startAcknowledged == false) { 
						if((SystemClock.elapsedRealtime() - startTime) > 1000) { 
							return false;
						}
						outputStream.write(packet);
						Log.d("jordan", "Send: Start!");
						Thread.sleep(20);
					}
				} else if(packet[2] == StopPacket.opcode) {
					AckState.stopAcknowledged = false;
					while(AckState.stopAcknowledged == false) {
						if((SystemClock.elapsedRealtime() - startTime) > 1000) { 
							return false;
						}
						outputStream.write(packet);
						Log.d("jordan", "send: Stop!");
						Thread.sleep(20);
					}
				} else if(packet[2] == SetUuidPacket.opcode) {
					AckState.uuidSetAcknowledged = false;
					while(AckState.uuidSetAcknowledged == false) {
						if((SystemClock.elapsedRealtime() - startTime) > 1000) { 
							return false;
						}
						outputStream.write(packet);
						Log.d("jordan", "Send: SetUUID");
						Thread.sleep(20);
					}
					// Once acknowledged, the set-UUID packet is written one more time.
					outputStream.write(packet);
				} else if(packet[2] == GetUuidPacket.opcode) {
					AckState.uuidReceived = false;
					while(AckState.uuidReceived == false) {
						if((SystemClock.elapsedRealtime() - startTime) > 1000) { 
							return false;
						}
						outputStream.write(packet);
						Log.d("jordan", "Send: GetUUID");
						Thread.sleep(20);
					}
				} else if(packet[2] == FirmwareVersionPacket.opcode) {
					AckState.firmwareReceived = false;
					while(AckState.firmwareReceived == false) { 
						if((SystemClock.elapsedRealtime() - startTime) > 1000) { 
							return false;
						}
						outputStream.write(packet);
						Log.d("jordan", "Send: F/W");
						Thread.sleep(20);
					}
				} else if(packet[2] == DisconnectPacket.opcode) {
					AckState.disconnectAcknowledged = false;
					while(AckState.disconnectAcknowledged == false) { 
						if((SystemClock.elapsedRealtime() - startTime) > 1000) { 
							return false;
						}
						outputStream.write(packet);
						Log.d("jordan", "Send: Disconnect");
						Thread.sleep(20);
					}
				}
				
				success = true;
			} catch(Exception e) {
				e.printStackTrace(); 
				success = false;
				Log.d("jordan", "Exception: " + e.toString());
			}
		}
		
		return success;
	}

}
