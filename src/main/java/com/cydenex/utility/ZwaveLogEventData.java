/*
 * Decodes log events, from either a raw byte payload or a GSSc message, into a list of
 * ZwaveLogEventObject entries, each holding a category flag, id, event, action and time. The
 * byte-array constructor locates a marker byte, reads a segment number and an event count, and
 * then has the inner class parse eight-byte records from the enclosing instance's dataArray. The
 * message constructor walks nested TLVs instead and decodes the same eight-byte layout with a
 * ByteBuffer. It appends each segment's events in reverse order.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;

public class ZwaveLogEventData
{
    /**
     * Being an inner class lets parseEventData read the enclosing dataArray and isDebug; the TLV
     * constructor fills the fields directly instead.
     */
    public class ZwaveLogEventObject
    {
    	
		public boolean isCamera;
		public boolean isDevice;
		public boolean isRoom;
		public boolean isScene;
		public boolean isDoorLock;
		public boolean isIPAddress;
		
		public int id;
		public int event;
		public int action;
		public long time = 0;
		
		/**
		 * Reads category, id, event, action and four time bytes starting at startindex; the caller
		 * must ensure eight bytes remain. Returns 0 to keep the event. Returns -1 for a category
		 * outside 1 to 4, before reading further. Returns 1 for a device event whose id matches no
		 * node_id in the shared device list.
		 */
		public int parseEventData(int startindex)
		{
			switch ( Utility.toUnsigned(dataArray[startindex++]) )
			{
				case 1:
					isCamera = true;
					break;
				case 2:
					isDevice = true;
					break;
				case 3:
					isRoom = true;
					break;
				case 4:
					isScene = true;
					break;
				default:
					return -1;
					
			}
			
            id     = Utility.toUnsigned(dataArray[startindex++]);
            event  = Utility.toUnsigned(dataArray[startindex++]);
            action = Utility.toUnsigned(dataArray[startindex++]);

            
            byte[] temp = new byte[4];
            temp[0] = dataArray[startindex++];
            temp[1] = dataArray[startindex++];
            temp[2] = dataArray[startindex++];
            temp[3] = dataArray[startindex++];
            time = ByteArrayList.byteArrayToInt(temp);
            
            if (isDevice)
            {
            	// true while the device is not found in the known device list
            	boolean isHaveDevice = true;
        		// Any exception while reading the shared list is only printed, and the event is
        		// then kept with a return of 0.
        		try 
        		{
        			ArrayList<ZwaveAllInfoData> devicesList = ZwaveShareData.instance().deviceData.ZwaveAllInfoDataArray;
        			
        			for(int i=0;i<devicesList.size();i++)
        			{
        				if(devicesList.get(i).node_id==id)
        				{
        					isHaveDevice = false;
        					break;
        				}
        			}
        			
        			if (isHaveDevice)
        			{
		            	return 1;
		            }
        		}
        		catch (Exception e)
        		{
        			System.out.println(e.toString());	
        		}
            }
            
			if (isDebug)
			{
				if (isCamera)
				{
					System.out.println("Camera");
				}
				else if (isDevice)
				{
					System.out.println("Device");
				}
				else if (isRoom)
				{
					System.out.println("Room");
				}
				else if (isScene)
				{
					System.out.println("Scene");
				}
				
				System.out.println("ID = " + id);
				System.out.println("Event = " + event);
				System.out.println("Action = " + action);
				System.out.println("Time = " + time);				
				System.out.println("------------------------------------------------");
			}
			
			return 0;
		}

		@Override
		public String toString() 
		{
			String temp = "isCamera:"+isCamera+", isDevice:"+isDevice+", isRoom:"+isRoom+", isScene:"+isScene+
					", isDoorLock:"+isDoorLock+", isIPAddress:"+isIPAddress+
					"\nID:"+id+",Event:"+event+",Action:"+action+",Time:"+time+"\n==============================================";
			return temp;
		}
		
    }
    
    
	public int segmentNumber;
	public int logEventTotalSize;
	/**
	 * Events appear in parse order, except that the message constructor adds each segment's events
	 * reversed.
	 */
	public ArrayList<ZwaveLogEventObject> logEventObjectArrayList = new ArrayList();
	
	byte [] dataArray;
	boolean isDebug = false;

	public ZwaveLogEventData(byte[] payload)
	{
		this.dataArray = payload;
		parseData();
	}
	
	void parseData()
	{
		int dataStartIndex = -1;
		int dataSize = dataArray.length;
		
		// Without a byte of value 106 from index 6 onward, nothing is parsed.
		for (int i = 6 ; i < dataSize	 ; i++ )
		{
			int t = Utility.toUnsigned(dataArray[i]);
			if( 106 == t)
			{
				dataStartIndex = i + 3;		
				break;
			}
		}
		
		if(-1 == dataStartIndex)
		{
			return;
		}
		
		// the segment number follows three more bytes
		dataStartIndex += 3;
		// The segment number and the four-byte count need five bytes.
		if (dataStartIndex + 5 > dataSize)
		{
			return;
		}
		segmentNumber = Utility.toUnsigned(dataArray[dataStartIndex++]);
		
        // These bytes are stored in reverse before conversion, unlike the time bytes in
        // parseEventData, so the count and the event times are read in opposite byte orders.
        byte[] tempTime = new byte[4];
        tempTime[3] = dataArray[dataStartIndex++];
        tempTime[2] = dataArray[dataStartIndex++];
        tempTime[1] = dataArray[dataStartIndex++];
        tempTime[0] = dataArray[dataStartIndex++];
        logEventTotalSize = ByteArrayList.byteArrayToInt(tempTime);
        
        if (isDebug)
        {
            System.out.println("segmentNumber = " + segmentNumber);
            System.out.println("logEventTotalSize = " + logEventTotalSize);
        	System.out.println("--------------------------------------------------------------");
        }

        
        // Reads at most logEventTotalSize records, eight bytes apart, and stops once a full record
        // no longer fits; rejected records still advance the offset. Example: a count of 3 with 20
        // bytes left reads two records.
        for ( int i = 0 ; i < logEventTotalSize && dataStartIndex + 8 <= dataSize ; i = i + 1 )
        {
        	ZwaveLogEventObject logEventObject = new ZwaveLogEventObject();
        	int ret = logEventObject.parseEventData(dataStartIndex);
        	if(ret == 0)
        	{
        		logEventObjectArrayList.add( logEventObject );
        	}
        		
        	dataStartIndex = dataStartIndex + 8 ;
        }
	}
	
	public ZwaveLogEventData(GSScMessage m, int mask)
	{
		for (TLV t : m.getTlvs())
		{
			int typevalue = t.getType();
			
	        // Only top-level TLVs of type 249 are opened, as version-two TLV lists, and only inner
	        // TLVs of type 106 are decoded.
	        if( typevalue == 249)
	        {
	        	for (TLV t_in : new TLVArray (t.getBuffer(), TLV.VERSION.TWO) ) 
	        	{
	        		int typevalue_in = t_in.getType();
	        		if( typevalue_in == 106)
	        		{
	        			ArrayList logEventObjects = new ArrayList();
	        			ByteBuffer buf = ByteBuffer.wrap(t_in.getBuffer());
	        			// Buffers under eight bytes are skipped. Otherwise the first four bytes
	        			// are read as a big-endian segment number, ByteBuffer's default, and the
	        			// next four are skipped by jumping to position 8.
	        			if (buf.remaining() < 8)
	        			{
	        				continue;
	        			}
	        			segmentNumber = buf.getInt();
	        			buf.position(8);
	        			while(buf.remaining() >= 8)
	        			{
	        				ZwaveLogEventObject logEventObject = new ZwaveLogEventObject();
	        				// An unknown category leaves every flag false, but the record is still
	        				// kept, unlike in parseEventData. Categories 0xA0 and 0x07 are
	        				// recognised only here.
	        				int event_category_type = 0xff & buf.get();
	        				switch (event_category_type)
							{
							case 0x01:
								logEventObject.isCamera = true;
								break;
							case 0x02:
								logEventObject.isDevice = true;
								break;
							case 0x03:
								logEventObject.isRoom = true;
								break;
							case 0x04:
								logEventObject.isScene = true;
								break;
							case 0xA0:
								logEventObject.isIPAddress = true;
								break;
							case 0x07:
								logEventObject.isDoorLock = true;
								break;
							}
	        				
	        				logEventObject.id = 0xff & buf.get();
	        				logEventObject.event = 0xff & buf.get();
	        				logEventObject.action = 0xff & buf.get();
	                        // Only the four-byte time is little-endian, so the order is switched
	                        // just for this read.
	                        buf.order(ByteOrder.LITTLE_ENDIAN);
	        				logEventObject.time = buf.getInt();
	        				buf.order(ByteOrder.BIG_ENDIAN);
	        				logEventObjects.add(logEventObject);
	        			}
	        			// Reverses only this segment's events before appending them, so segments
	        			// stay in arrival order while the events within each segment end up in
	        			// reverse buffer order.
	        			Collections.reverse(logEventObjects);
	        			logEventObjectArrayList.addAll(logEventObjects);
	        			Log.e("DevTest", "segmentNumber:"+segmentNumber);
	        		}
	        	}
	        }
		}
	}
	
	 
}
