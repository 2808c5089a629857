package com.elmedor;

import java.util.Collection;
import java.util.List;

public interface FunctionDecl extends MemberDecl {

    interface Builder {
        Builder copyWithoutSource();

        Builder setTypeParameters(List typeParameters);

        FunctionDecl build();

        Builder setDispatchReceiverParameter(ReceiverParam receiver);

        Builder putUserData(CallableDecl.UserDataKey key, Object value);

        Builder dropOriginal();

        Builder setOwner(DeclarationOwner owner);

        Builder setVisibility(VisibilityKind visibility);

        Builder setModality(ModalityKind modality);

        Builder markAsCopy();

        Builder setCopyOverrides(MemberDecl.OverrideMode mode);

        Builder setExtensionReceiverParameter(ReceiverParam receiver);

        Builder setSubstitution(Substitution substitution);

        Builder preserveSource();

        Builder setOriginal(MemberDecl original);

        Builder setSuspend(boolean suspend);

        Builder setAnnotations(AnnotationSet annotations);

        Builder setValueParameters(List valueParameters);

        Builder setKind(DeclKind kind);

        Builder setName(SimpleName name);

        Builder reset();
    }

    boolean isAbstract();

    boolean isExternal();

    boolean isTailrec();

    FunctionDecl getOriginalFunction();

    @Override
    DeclarationOwner getOwner();

    FunctionDecl substitute(Substitutor substitutor);

    @Override
    Collection getValueParameters();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    FunctionDecl copyDescriptor();

    Builder newCopyBuilder();
}
