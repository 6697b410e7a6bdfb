/*
 * Builds the request bytes for reading, adding, changing and removing user accounts on a camera.
 * Every method fills an outer TLV array with the same header: tag 1 with 0, the camera id, the
 * account and password, then the get or set type array under tag 248. Each method then adds one
 * property entry to an inner array, serializes it under tag 249, ends with tag 254, and returns
 * the bytes of a GSScMessage of type -3. Methods differ only in the type array and in the tag and
 * value of that single property, so a new request follows the same steps with its own property.
 */
package com.cydenex.UserAccountApi;

import androidx.annotation.NonNull;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

public class UserAccountRequestDataFactory {

        /**
         * Static arrays shared by every method; read methods send the get array and the add,
         * change and remove methods send the set array, which differs only in its first byte.
         */
        private static byte[] req_get_type = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00};
        private static byte[] req_set_type = new byte[] {0x01, 0x00, 0x00, 0x00, 0x00};

        /**
         * The property is tag 255 with value 0; only the tag selects what is asked for.
         */
        public static byte[] getTotalAccountCount(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {

            TLVArray sts = new TLVArray();

            // fill sts
            sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
            sts.add(new TLV(2, camId, TLV.VERSION.TWO));
            sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
            sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
            sts.add(new TLV(248, req_get_type, TLV.VERSION.TWO));

            //fill prop
            TLVArray prop = new TLVArray();
            prop.add(new TLV(255, 0x00, TLV.VERSION.TWO));

            sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
            sts.add(new TLV(254, 0, TLV.VERSION.TWO));

            // The message type -3 and the header order are the same in every method of this class
            // and of the schedule factory.
            GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

            return gssc_msg.toByteArray();
        }

        /**
         * The inner tag 254 is serialized into the tag 249 payload, so it does not collide with
         * the outer tag 254 added after it.
         */
        public static byte[] getAllUserAccountData(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {

            TLVArray sts = new TLVArray();

            // fill sts
            sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
            sts.add(new TLV(2, camId, TLV.VERSION.TWO));
            sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
            sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
            sts.add(new TLV(248, req_get_type, TLV.VERSION.TWO));

            //fill prop
            TLVArray prop = new TLVArray();
            prop.add(new TLV(254, 0x00, TLV.VERSION.TWO));

            sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
            sts.add(new TLV(254, 0, TLV.VERSION.TWO));

            GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

            return gssc_msg.toByteArray();
        }

        /**
         * Identical to the all-accounts request except that the property is tag 253 and carries
         * the user id instead of 0.
         */
        public static byte[] getUserAccountById(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, int userId) {

            TLVArray sts = new TLVArray();

            // fill sts
            sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
            sts.add(new TLV(2, camId, TLV.VERSION.TWO));
            sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
            sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
            sts.add(new TLV(248, req_get_type, TLV.VERSION.TWO));

            //fill prop
            TLVArray prop = new TLVArray();
            prop.add(new TLV(253, userId, TLV.VERSION.TWO));

            sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
            sts.add(new TLV(254, 0, TLV.VERSION.TWO));

            GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

            return gssc_msg.toByteArray();
        }

        /**
         * Uses inner tag 249 with the user id, while getUserAuthority uses the same tag with 0x00.
         * For example, userId 0 produces exactly the bytes of getUserAuthority.
         */
        public static byte[] getUserAuthorityById(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, int userId) {

            TLVArray sts = new TLVArray();

            // fill sts
            sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
            sts.add(new TLV(2, camId, TLV.VERSION.TWO));
            sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
            sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
            sts.add(new TLV(248, req_get_type, TLV.VERSION.TWO));

            //fill prop
            TLVArray prop = new TLVArray();
            prop.add(new TLV(249, userId, TLV.VERSION.TWO));

            sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
            sts.add(new TLV(254, 0, TLV.VERSION.TWO));

            GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

            return gssc_msg.toByteArray();
        }

        /**
         * The inner tag 249 with 0x00 is nested inside the outer tag 249 payload, so the repeated
         * number stays in separate arrays.
         */
        public static byte[] getUserAuthority(@NonNull String camId, @NonNull String save_account, @NonNull String save_password)
        {
            TLVArray sts = new TLVArray();

            // fill sts
            sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
            sts.add(new TLV(2, camId, TLV.VERSION.TWO));
            sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
            sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
            sts.add(new TLV(248, req_get_type, TLV.VERSION.TWO));

            //fill prop
            TLVArray prop = new TLVArray();
            prop.add(new TLV(249, 0x00, TLV.VERSION.TWO));

            sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
            sts.add(new TLV(254, 0, TLV.VERSION.TWO));

            GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

            return gssc_msg.toByteArray();
        }

        /**
         * A write request, so it sends the set type array. The whole account record comes from
         * info.createUserAccountData() as raw bytes under tag 250, and this method does not
         * inspect it.
         */
        public static byte[] AddUserAccount(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, UserAccountInfo info)
        {
            TLVArray sts = new TLVArray();

            // fill sts
            sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
            sts.add(new TLV(2, camId, TLV.VERSION.TWO));
            sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
            sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
            sts.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

            //fill prop
            TLVArray prop = new TLVArray();
            prop.add(new TLV(250, info.createUserAccountData(), TLV.VERSION.TWO));

            sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
            sts.add(new TLV(254, 0, TLV.VERSION.TWO));

            GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

            return gssc_msg.toByteArray();


        }

        /**
         * The info object comes before userId here, unlike the other id-based methods. The user id
         * is passed into createSetUserData, so it travels inside the tag 252 payload rather than
         * as its own property.
         */
        public static byte[] setUserAccountInfo(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, UserAccountInfo info, int userId)
        {
            TLVArray sts = new TLVArray();

            // fill sts
            sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
            sts.add(new TLV(2, camId, TLV.VERSION.TWO));
            sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
            sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
            sts.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

            //fill prop
            TLVArray prop = new TLVArray();
            prop.add(new TLV(252, info.createSetUserData(userId), TLV.VERSION.TWO));


            sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
            sts.add(new TLV(254, 0, TLV.VERSION.TWO));

            GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

            return gssc_msg.toByteArray();


        }

        /**
         * Sends the set type array with the user id under tag 251. The read-by-id request instead
         * uses the get array and tag 253.
         */
        public static byte[] removeUserAccountById(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, int userId)
        {
            TLVArray sts = new TLVArray();
            // fill sts
            sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
            sts.add(new TLV(2, camId, TLV.VERSION.TWO));
            sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
            sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
            sts.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

            //fill prop
            TLVArray prop = new TLVArray();
            prop.add(new TLV(251, userId, TLV.VERSION.TWO));

            sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
            sts.add(new TLV(254, 0, TLV.VERSION.TWO));

            GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

            return gssc_msg.toByteArray();
        }
}
