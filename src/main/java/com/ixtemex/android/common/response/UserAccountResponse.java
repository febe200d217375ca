/*
 * Login or registration result: identity, token, nickname, phone, cell, area, city and province
 * ids and tips, plus the reward data inherited from its base entity.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.UserRegisterRewardInfo;

/**
 * @Title UserAccountResponse
 * @Description 用户登录注册信息
 */
public class UserAccountResponse extends BaseResponse<UserAccountResponse.UserAccountResponseData> {

    private static final long serialVersionUID = -8174932532941265114L;

    /**
     * Extends the reward info type, so the reward fields arrive alongside the account fields in
     * one object.
     */
    public class UserAccountResponseData extends UserRegisterRewardInfo{
        private static final long serialVersionUID = -1311154551149169650L;

        public String userId;

        public String token;

        public String nickName;

        public String phoneNumber;

        public String cellId;

        public String cellName;

        public String areaId;

        public String cityId;

        public String provinceId;


        public String tips;
    }

}
