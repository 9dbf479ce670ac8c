/*
 * Data holder for one lesson's detail reply: msgcode plus an ObjectBean. The ObjectBean holds the
 * lesson's id, title, intro, cover and link, its price in two forms, lecturer details, two int
 * codes, and a list of QuestionsBean entries. Each QuestionsBean holds one question's id, text,
 * image and user details. Every field is reached only through a getter and setter pair, with no
 * checks or derived values, so nothing here validates or converts what is stored.
 */
package com.selnolin.demon;

import java.util.List;

public class PCclassXQM
{

    /**
     * Primitive int: it reads 0 both when the reply set 0 and when it was never set.
     */
    private int msgcode;
    /**
     * Null until setObject is called; every lesson detail sits inside it.
     */
    private ObjectBean object;

    public int getMsgcode()
    {
        return msgcode;
    }

    public void setMsgcode(int msgcode)
    {
        this.msgcode = msgcode;
    }

    public ObjectBean getObject()
    {
        return object;
    }

    public void setObject(ObjectBean object)
    {
        this.object = object;
    }

    public static class ObjectBean
    {

        /**
         * The lesson fields use String ids and text, matching the lesson fields of FreeLearnM and
         * ZtFenLeiNextListM.
         */
        private String lessonIntro;
        private String lecImage;
        private String link;
        private String lessonTitle;
        private String lessonId;
        private String lessonCover;
        /**
         * An int code whose values this class does not interpret; it reads 0 when unset.
         */
        private int fileType;
        /**
         * lecturerId and the lec* fields describe the lecturer as flat fields on the lesson, not
         * as a nested object.
         */
        private String lecturerId;
        /**
         * A double, so decimal prices are approximate: adding two such values of 0.1 and 0.2 gives
         * 0.30000000000000004, which matters if prices are summed or compared with ==.
         */
        private double lessonPrice;
        private String lecIntro;
        private String lecPosition;
        private String lecName;
        /**
         * Another int code with no meaning assigned here; like fileType it defaults to 0.
         */
        private int lessonStatus;
        /**
         * A separate String price kept next to lessonPrice; the two are set independently, so
         * nothing keeps them in agreement.
         */
        private String strPrice;
        /**
         * Null when the reply has none; the getter returns the stored list itself, so changes made
         * through it alter this object.
         */
        private List<QuestionsBean> questions;

        public int getFileType()
        {
            return fileType;
        }

        public void setFileType(int fileType)
        {
            this.fileType = fileType;
        }

        public String getLecImage()
        {
            return lecImage;
        }

        public void setLecImage(String lecImage)
        {
            this.lecImage = lecImage;
        }

        public String getLecIntro()
        {
            return lecIntro;
        }

        public void setLecIntro(String lecIntro)
        {
            this.lecIntro = lecIntro;
        }

        public String getLecName()
        {
            return lecName;
        }

        public void setLecName(String lecName)
        {
            this.lecName = lecName;
        }

        public String getLecPosition()
        {
            return lecPosition;
        }

        public void setLecPosition(String lecPosition)
        {
            this.lecPosition = lecPosition;
        }

        public String getLecturerId()
        {
            return lecturerId;
        }

        public void setLecturerId(String lecturerId)
        {
            this.lecturerId = lecturerId;
        }

        public String getLessonCover()
        {
            return lessonCover;
        }

        public void setLessonCover(String lessonCover)
        {
            this.lessonCover = lessonCover;
        }

        public String getLessonId()
        {
            return lessonId;
        }

        public void setLessonId(String lessonId)
        {
            this.lessonId = lessonId;
        }

        public String getLessonIntro()
        {
            return lessonIntro;
        }

        public void setLessonIntro(String lessonIntro)
        {
            this.lessonIntro = lessonIntro;
        }

        public double getLessonPrice()
        {
            return lessonPrice;
        }

        public void setLessonPrice(double lessonPrice)
        {
            this.lessonPrice = lessonPrice;
        }

        public int getLessonStatus()
        {
            return lessonStatus;
        }

        public void setLessonStatus(int lessonStatus)
        {
            this.lessonStatus = lessonStatus;
        }

        public String getLessonTitle()
        {
            return lessonTitle;
        }

        public void setLessonTitle(String lessonTitle)
        {
            this.lessonTitle = lessonTitle;
        }

        public String getLink()
        {
            return link;
        }

        public void setLink(String link)
        {
            this.link = link;
        }

        public String getStrPrice()
        {
            return strPrice;
        }

        public void setStrPrice(String strPrice)
        {
            this.strPrice = strPrice;
        }

        public List<QuestionsBean> getQuestions()
        {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions)
        {
            this.questions = questions;
        }

        /**
         * One question entry; all its fields are Strings, including the ids and the date, and none
         * is parsed.
         */
        public static class QuestionsBean
        {

            /**
             * userName, userInfoId and userhead describe the user attached to the question.
             */
            private String userName;
            private String content;
            private String questionId;
            private String userInfoId;
            /**
             * createDate stays raw text, so sorting by it compares strings unless the caller
             * parses it first.
             */
            private String createDate;
            private String userhead;
            /**
             * Null until set; no default value is supplied.
             */
            private String image;

            public String getContent()
            {
                return content;
            }

            public void setContent(String content)
            {
                this.content = content;
            }

            public String getCreateDate()
            {
                return createDate;
            }

            public void setCreateDate(String createDate)
            {
                this.createDate = createDate;
            }

            public String getImage()
            {
                return image;
            }

            public void setImage(String image)
            {
                this.image = image;
            }

            public String getQuestionId()
            {
                return questionId;
            }

            public void setQuestionId(String questionId)
            {
                this.questionId = questionId;
            }

            public String getUserInfoId()
            {
                return userInfoId;
            }

            public void setUserInfoId(String userInfoId)
            {
                this.userInfoId = userInfoId;
            }

            public String getUserName()
            {
                return userName;
            }

            public void setUserName(String userName)
            {
                this.userName = userName;
            }

            public String getUserhead()
            {
                return userhead;
            }

            public void setUserhead(String userhead)
            {
                this.userhead = userhead;
            }
        }
    }
}
