package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

/**
 * This class will run in its own thread upon connection with an Android accessory,
 * and asynchronously read packets sent from the peripheral device.
 */
class ReaderThread extends Thread {
	
	final AccessoryRobotLink owner;
	/**
	 * 64 bytes of 0x0A. A read that starts with this block has the block stripped before parsing.
	 */
	final byte[] syncHeader = new byte[64];
	byte[] readBuffer = new byte[1024];
	
	
	public ReaderThread(AccessoryRobotLink owner) {
		super();
		this.owner = owner;
		
		for(int i = 0; i < syncHeader.length; i++) {
			syncHeader[i] = 0x0A;
		}
	}
	
	/**
	 * Continually reads data packets from the peripheral device
	 * and updates the connection property values.
	 */
	@Override
	public void run() {
		int len = 0;
		
		// The loop ends when connected is cleared, when closing is set, or when a read fails or
		// reaches the end of the stream.
		while(owner.connected) {
			if(!owner.closing) {
				try {
					// Each read of up to 1024 bytes is handled as one packet. Byte 2 is the
					// command and the payload starts at byte 3.
					len = owner.inputStream.read(readBuffer);
				} catch(IOException e) {
					e.printStackTrace();
					Log.d("jordan", "Exception: " + e.toString());
					break;
				}
				
				if(len > 0) {
					int originPos = 0;
					// matchesSyncHeader requires more than 64 bytes, so at least one byte remains
					// after stripping.
					if(matchesSyncHeader(readBuffer, len)) {
						originPos = 64;
						len -= 64;
					}
					
					byte[] buffer = new byte[len];
					
					System.arraycopy(readBuffer, originPos, buffer, 0, len);
					
					if(buffer.length < 3)
					{
						// Packet too short to carry a command byte
					}
					else if(buffer[2] == MotorSpeedsPacket.commandByte && buffer.length > 6)
					{
						owner.listener.onMotorSpeedsReceived(buffer[3], buffer[4], buffer[5]);
						owner.speedValue = buffer[6];
						owner.listener.onSpeedChanged(owner.speedValue);
					}
					else if(buffer[2] == GetUuidPacket.opcode && buffer.length > 6)
					{
						// Uuid ACK packet received
						AckState.uuidReceived = true;
						// The UUID is built from unsigned bytes 3 to 6, most significant first.
						// For example, bytes 0, 0, 1, 2 give 1*256 + 2 = 258.
						owner.uuid = (buffer[3] & 0xFF) << 24;
						owner.uuid += (buffer[4] & 0xFF) << 16;
						owner.uuid += (buffer[5] & 0xFF) << 8;
						owner.uuid += (buffer[6] & 0xFF);
						owner.listener.onUuidReceived(owner.uuid);
					}
					else if(buffer[2] == RobotTypePacket.opcode && buffer.length > 3)
					{
						// Robot Type ACK packet received
						owner.robotType = buffer[3];
						AckState.robotTypeReceived = true;
						Log.d("jordan", "Recv: Robot ID: " + owner.robotType);
						owner.listener.onRobotId(owner.robotType);
					}
					else if((buffer[2] == MoveWheelsPacket.opcode || buffer[2] == SpinWheelsPacket.opcode || buffer[2] == PacketConstants83.opcode) && buffer.length > 3)
					{
						Log.d("jordan", "Recv: Wheel: " + buffer[3]);
						// Wheel ACK packet received
						AckState.wheelAcknowledged = isAckByte(buffer[3]);
					}
					else if(buffer[2] == FlagPacket.commandByte && buffer.length > 3)
					{
						// LED ACK packet received
						Log.d("jordan", "Recv: LED: " + buffer[3]);
						AckState.ledAcknowledged = isAckByte(buffer[3]);
					}
					else if(buffer[2] == StartPacket.opcode && buffer.length > 3)
					{
						Log.d("jordan", "Recv: Start: " + buffer[3]);
						// Start ACK packet received
						
						AckState.startAcknowledged = isAckByte(buffer[3]);
					}
					else if(buffer[2] == StopPacket.opcode && buffer.length > 3)
					{
						Log.d("jordan", "Recv: Stop: " + buffer[3]);
						// Stop ACK packet received
						AckState.stopAcknowledged = isAckByte(buffer[3]);
					}
					else if(buffer[2] == SetUuidPacket.opcode && buffer.length > 3)
					{
						// SetUuid ACK packet received
						AckState.uuidSetAcknowledged = isAckByte(buffer[3]);
					}
					else if(buffer[2] == FirmwareVersionPacket.opcode)
					{
						// Firmware revision ACK packet received
						String version = "";
						// Byte 1 gives the count plus one, capped at the packet end. For example,
						// buffer[1] = 4 copies the 3 characters in bytes 3 to 5.
						for(int i = 0; i < buffer[1] - 1 && i + 3 < buffer.length; i++) {
							version += (char)buffer[i + 3];
						}
						owner.firmwareVersion = version;
						Log.d("jordan", "Recv: F/W Ver." + owner.firmwareVersion);
						AckState.firmwareReceived = true;
					}
					else if(buffer[2] == DisconnectPacket.opcode && buffer.length > 3)
					{
						// Disconnect ACK packet received
						Log.d("jordan", "Recv: Disconnect " + buffer[3]);
						// Change disconnect ACK result
						AckState.disconnectAcknowledged = isAckByte(buffer[3]);
						
						// Change state
						owner.closing = (AckState.disconnectAcknowledged);
					}
					else if(buffer[2] == 0x22)
					{
						// Mark the link as closing and release every pending wait
						owner.closing = true;
						// Setting every flag releases any sendPacket retry loop, which then
						// returns true.
						AckState.robotTypeReceived = true;
						AckState.wheelAcknowledged = true;
						AckState.ledAcknowledged = true;
						AckState.startAcknowledged = true;
						AckState.stopAcknowledged = true;
						AckState.uuidSetAcknowledged = true;
						AckState.uuidReceived = true;
						AckState.firmwareReceived = true;
						AckState.disconnectAcknowledged = true;
					}
				} else if(len < 0) {
					// End of stream: the accessory's end is closed and nothing more arrives
					break;
				}
			} else {
				break;
			}
		}
	}
	
	/**
	 * Determines if the specified array of bytes contains the USB sync header.
	 * @param bytes The byte data received from the USB in-stream.
	 * @param length The length of the byte data, in bytes.
	 * @return True, if the first 64 bytes match the sync header. Otherwise false.
	 */
	private boolean matchesSyncHeader(byte[] bytes, int length) {
		boolean match = false;
		// Strictly more than 64 bytes must be present.
		if(length > 64) {
			byte[] data = new byte[64];
			System.arraycopy(bytes, 0, data, 0, 64);
			
			if(Arrays.equals(syncHeader, data)) {
				match = true;
			}
		}
		
		return match;
	}
	
	
	/**
	 * Determines if the specified byte is evaluated as an acknowledgement byte by the
	 * peripheral device. In this implementation, the acknowledgement byte is defined as 0x07.
	 * @param ackByte The ACK byte to evaluate.
	 * @return True, if the byte is an ACK byte. Otherwise false.
	 */
	private boolean isAckByte(byte ackByte) {
		return (ackByte == 0x07);
	}
}
