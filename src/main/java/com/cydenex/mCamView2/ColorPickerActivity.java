package com.cydenex.mCamView2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveShareData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class ColorPickerActivity extends Activity {
    private ColorPicker colorPicker;
    private Button button;
    static final String _TAG = "mCamView-ColorPickerActivity";
    /**
     * Passed to the framing call with a count of 1.
     */
    int[] channel_number = { 0,0  };
    int node_id;
    ZwaveAllInfoData z_Data;
    ZwaveParseData zData_get;
    /**
     * Every action case sets only element 0 to 1, and the whole five-element array is framed under
     * tag 248.
     */
    int[] req_type = { 0,0,0,0,0 };
    /**
     * Command frame chosen by the last send_zwave_cmd call and read later on the background
     * thread; an unmatched action leaves the previous frame in place.
     */
    int set_node_data[];
    int set_cmd_node_id;
    /**
     * Filled from cd's saved account and password at the start of each background send.
     */
    String[] Admin_data = new String[2];
    CameraData cd;
    ZwaveAllInfoData.CmdStatus cmd_data = null;

    ZwaveShareData shareData = ZwaveShareData.instance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       setContentView(R.layout.act_picker);
        Typeface.createFromAsset(this.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

        final ViewGroup viewGroup = findViewById(R.id.relayout);
        shareData.setFont(viewGroup, AppUtils.getTypefaceByCustom(this.getAssets()));

        Bundle extras = getIntent().getExtras();
        // The node info extra must be present, because node_id is read from it immediately, and
        // every later command uses cmd_data.cmd_class.
        cmd_data=(ZwaveAllInfoData.CmdStatus)extras.getSerializable("CmdStatus");
        cd = (CameraData) extras.getSerializable("CameraData");
        z_Data = (ZwaveAllInfoData) extras.getSerializable("ZwaveAllInfoData");
        node_id = z_Data.node_id;


        this.colorPicker = findViewById(R.id.colorPicker);
        // Sends the action 11 frame as soon as the screen opens, before any colour is picked.
        send_zwave_cmd(11,node_id,cmd_data.cmd_class,0,0,0);

        this.button = this.findViewById(R.id.button);
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color   = colorPicker.getColor();
                String s = "R: " + Color.red(color) + " G: " + Color.green(color) + " B: " + Color.blue(color);
                // Color.red, green and blue each give 0 to 255; for example, orange 0xFFFF8000
                // sends 255, 128 and 0, and the toast reads R: 255 G: 128 B: 0.
                send_zwave_cmd(4,node_id,cmd_data.cmd_class,Color.red(color),Color.green(color),Color.blue(color));
                Toast toast = Toast.makeText(ColorPickerActivity.this, s , Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Chooses a frame template by action, writes node_id into index 4 plus any extra values,
     * stores the frame in set_node_data, then starts one background send for the camera id. Only
     * action 12 uses cmd_class and only action 4 uses the colour arguments.
     */
    public void send_zwave_cmd(int action, final int node_id, int cmd_class, int red,int green,int blue) {
        switch(action) {

            case 11:
                int[] src1 = { 0, 0xca, 0, 5, 0x06, 0x03, 0x26, 0x01, 0x63 };
                src1[4] = node_id;
                set_node_data = src1;
                req_type[0] = 1;
                break;

            case 12:
                int[] src2 = { 0, 0xca, 0, 5, 0x06, 0x03, 0x26, 0x01, 0x00 };
                src2[ 4] = node_id;
                src2[ 6] = cmd_class;
                set_node_data = src2;
                req_type[0] = 1;
                break;
            case 3:
                int[] src = {0, 0xca, 0, 5, 0x0E, 0x03, 0x26, 0x07, 0x01};
                src[ 4] = node_id;
                set_node_data = src;
                req_type[0] = 1;
                break;
            case 4:
                // The red, green and blue values go into indices 10, 12 and 14 of this frame.
                int[] src4 = { 0, 0xca, 0, 15, 0x0e, 0x0d, 0x33, 0x05, 0x0a, 0x02, 0x35, 0x03, 0x0f, 0x04, 0x35, 0x00, 0x00, 0x01, 0x01 };
                src4[4] = node_id;
                src4[ 10 ] = red;
                src4[ 12 ] = green;
                src4[ 14 ] = blue;
                set_node_data = src4;
                req_type[0] = 1;
                break;


            default:
                break;
        }
		// Runs even for an unmatched action, which resends whatever frame was stored before.
		new zwave_binery_on_off().execute(cd.camId);
	}

    /**
     * Builds one request frame, sends it and returns the raw 1 MiB receive buffer, or null on a
     * timeout or socket error.
     */
    private class zwave_binery_on_off extends AsyncTask<String, Void, byte[] > {

        protected byte[] doInBackground(String... deviceID) {
            Admin_data[0] = cd.save_account ;
            Admin_data[1] = cd.save_password;
            String deviceId  = deviceID[0];
            DatagramSocket sock = null;
            try {

                     // ByteArrayList.list is a static list shared by all callers, so it is
                     // replaced with an empty one before each frame is built.
                     ByteArrayList.list    = new ArrayList<Byte >();

                        sock = new DatagramSocket();
                        sock.setSoTimeout(5 * 1000);

                        // Frame layout: two marker bytes, two length bytes filled in later, a 2,
                        // then the tagged fields, and 0xfe at the end.
                        ByteArrayList.list.add((byte) 0xAB);
                        ByteArrayList.list.add((byte) 0xCD);
                        ByteArrayList.list.add((byte) 0);
                        ByteArrayList.list.add((byte) 0);
                        ByteArrayList.list.add((byte) 2);
                        ByteArrayList.add2(253);
                        ByteArrayList.add2( 0x01, channel_number, 1);
                        ByteArrayList.add2( 2, deviceId);
                        ByteArrayList.add2(14, Admin_data[0]);
                        ByteArrayList.add2(15, Admin_data[1]);
                        ByteArrayList.add2( 248, req_type,req_type.length);
                        ByteArrayList.add2(  249, set_node_data,set_node_data.length);
                        ByteArrayList.list.add((byte) 0xfe);

                        // The length leaves out the two marker bytes and the two length bytes and
                        // is stored high byte first; a 60-byte frame gives len 56, written as 0x00
                        // then 0x38.
                        int len2 = ByteArrayList.list.size();
                        int len = len2 - 4;
                        ByteArrayList.list.set(2, (byte) (len >> 8 ));
                        ByteArrayList.list.set(3, (byte) (len & 255));
                        byte[] buffer = ByteArrayList.getByteArray();
                        InetAddress local = InetAddress.getByName("127.0.0.1");
                        DatagramPacket packet = new DatagramPacket(buffer, len2, local, 6037 );

                    try {
                        sock.send(packet);
                        // The whole 1 MiB buffer is returned rather than just the received length,
                        // so the reply's size does not travel with it.
                        byte[] ret_buffer = new byte[1024 * 1024];
                        packet = new DatagramPacket(ret_buffer, 1024 * 1024 );
                        sock.setReceiveBufferSize(1024*1024);
                        sock.receive(packet);
                        sock.close();
                        return ret_buffer;
                    }
                    catch (InterruptedIOException ioe) {
                        // A receive timeout lands here and then falls through to return null.
                        Log.i(_TAG, "b sock.receive timeout!!!");
                    }catch (IOException ie) {
                        Log.e(_TAG, "IOException, ie = " + ie.toString());
                        sock.close();
                        return null;
                    }

            }
            catch (UnknownHostException uhe) {
                Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
            }
            catch (SocketException se) {
                Log.e(_TAG, "SocketException = " + se.toString());
            }
            finally {
                // Closing an already closed DatagramSocket has no effect, so this also runs after
                // the earlier close calls.
                if(sock != null) sock.close();
            }
            return null;

        }



    }

}
